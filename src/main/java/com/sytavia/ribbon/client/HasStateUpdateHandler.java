package com.sytavia.ribbon.client;

import java.util.function.Consumer;

/**
 * GroupElements can initialize their state all at once using this interface.
 *
 * @param <S> type of the state passed to the handler
 */
public interface HasStateUpdateHandler<S extends IGroupElementState> {
	/**
	 * The handler receives the combined enabled, visible and available state in a single call.
	 */
	void setStateUpdate(Consumer<S> stateUpdateHandler);
}

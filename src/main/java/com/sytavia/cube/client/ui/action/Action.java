/*
 * Holds a command's id, typed handler, text, 16 and 32 pixel icons, visibility and enabled state,
 * and notifies registered ChangeHandlers when these change. The enabled state is derived from a
 * predicate evaluated with null, once at construction and again on each update call. cleanup drops
 * all listeners, the predicate and the handler.
 */
package com.sytavia.cube.client.ui.action;

import com.sytavia.cubeHelper.client.images.AbstractImagePrototype;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public class Action<H> {
	private final String id;
	private H handler;
	private String text;
	private AbstractImagePrototype icon16;
	private final AbstractImagePrototype icon32;
	private boolean visible;
	private boolean enabled;
	/**
	 * A set, so the same handler object is registered at most once; notification order is
	 * unspecified.
	 */
	private final Set<ChangeHandler> changeHandler = new HashSet<>();
	private Predicate<Void> enabledPredicate;


	public Action(String id, H handler, String text, AbstractImagePrototype icon16, AbstractImagePrototype icon32, boolean visible, Predicate<Void> enabledPredicate) {
		this.id = id;
		this.handler = handler;
		this.text = text;
		this.icon16 = icon16;
		this.icon32 = icon32;
		this.visible = visible;
		// The predicate is typed on Void, so null is the only argument it is ever given.
		enabled = enabledPredicate.test(null);
		this.enabledPredicate = enabledPredicate;
	}

	public void update(){
		// Unlike the setters, which always notify, this fires a change only when the computed
		// value differs. After cleanup the predicate is null, so this must not run.
		boolean newEnabled = enabledPredicate.test(null);
		if(newEnabled != enabled){
			setEnabled(newEnabled);
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		fireChangeEvent();
	}
	public void setIcon16(AbstractImagePrototype icon16) {
		this.icon16 = icon16;
		fireChangeEvent();
	}
	public void setText(String text) {
		this.text = text;
		fireChangeEvent();
	}

	private void fireChangeEvent() {
		changeHandler.forEach(h -> h.onChange());
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		fireChangeEvent();
	}

	public AbstractImagePrototype getIcon16() {
		return icon16;
	}

	public AbstractImagePrototype getIcon32() {
		return icon32;
	}

	public String getText() {
		return text;
	}

	public String getId() {
		return id;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public H getHandler() {
		return handler;
	}

	public void addChangeHandler(ChangeHandler h){
		this.changeHandler.add(h);
	}
	public void removeChangeHandler(ChangeHandler h){
		this.changeHandler.remove(h);
	}

	public void cleanup() {
		changeHandler.clear();
		enabledPredicate = null;
		handler = null;
	}

	public interface ChangeHandler {
		void onChange();
	}
}

/*
 * Stand-in: the member that the task diagram (GraphDrawStrategy) calls on a jsPlumb instance beyond the public API
 * of jsPlumb. Loaded after js/external/jsPlumb-2.0.7-min.js.
 */
/** Removes the listeners of an event, the counterpart of addListener (bind). */
window.jsPlumbInstance.prototype.removeListener = function () {
	return this.unbind.apply(this, arguments);
};

package com.sytavia.cube.client.workflow.task.graph;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.Element;
import com.google.gwt.json.client.JSONValue;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;

/**
 * Constructs the client side part of the graphical process view 
 */
public class GraphDrawStrategy implements IsDestroyable {

   private TaskGraphWidget gwtObject;
   private JavaScriptObject jsPlumbInstance;
   private Element titleElement;

	public GraphDrawStrategy(TaskGraphWidget gwtObject) {
		this.gwtObject = gwtObject;
	}

	/**
	 * Expects a node with the given data-nodeid inside the element with id diagramDiv; with none,
	 * the click fails on undefined.
	 */
	public native void clickNode(String nodeID) /*-{
  		var diagramDiv = $doc.getElementById("diagramDiv");
		var nodeDiv = diagramDiv.querySelectorAll("[data-nodeid='" + nodeID + "']")[0];
		nodeDiv.click();
	}-*/;

	/**
	 * Clears every selected breadcrumb item in the grandparent, marks a fixed child position as
	 * selected and points the view link at the given node id.
	 */
	public native void markNodeAsSelected(Element breadcrumbElement, String nodeId)  /*-{
		var markedBefore = breadcrumbElement.parentNode.parentNode.querySelectorAll(".breadcrumb-item-selected");
		for (var i = 0; i < markedBefore.length; i++) {
		 	markedBefore[i].setAttribute("class", "breadcrumb-item");
		}
		breadcrumbElement.parentNode.parentNode.childNodes[1].childNodes[1].setAttribute("class", "breadcrumb-item-selected");
		var viewTaskLink = $doc.getElementById("viewTaskLink");
		viewTaskLink.setAttribute("href", "http://localhost:8090/cubeclient/Cube.html?action=viewtask&nodeid=" + nodeId + "&objectid=000B986E-0000-C88F-16EB3BD5107D0100");
	    viewTaskLink.setAttribute("nodeid", nodeId);
	}-*/;
	
	/**
	 * True only when a link under the element has a nodeid attribute exactly equal to the given
	 * id.
	 */
	public native boolean isTaskNodeDisplayed(Element breadcrumbElement, String nodeId)  /*-{
		var links = breadcrumbElement.querySelectorAll("a");
		var visible = false;
		for (var i = 0; i < links.length; i++) {
			if (links[i].getAttribute("nodeid") === nodeId) {
				visible = true;
				break;
			}
		}
		return visible;
	}-*/;
	
	/**
	 * The title is appended to the parent of the given div, not to the div itself; the title an
	 * earlier drawing put there is reused.
	 */
	protected native Element createBackgroundTitle(Element backgroundImageTaskDiv, String title)  /*-{
		var titleElement = backgroundImageTaskDiv.parentNode.querySelector("#backgroundTitle") || $doc.createElement("H2");
		titleElement.id = "backgroundTitle";
		titleElement.textContent = title;
		titleElement.style.color = "lightgray";
		backgroundImageTaskDiv.parentNode.appendChild(titleElement);
		return titleElement;  
	}-*/;

	/**
	 * Resets the jsPlumb instance first so repeated calls do not stack endpoints and listeners,
	 * then wires endpoints, targets, connections and click handlers for the grid items and
	 * dependency nodes; then runs the handler, which shows the view.
	 */
	public native void initPlumbing(Element backgroundImageTaskDiv, String subSession, String taskId, String nodeId, String edges, 
			JSONValue nodes, CubeHandler handler) /*-{
		var $ = $wnd.jQuery;
		var that = this;
		this.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::callResetJsPlumb()();
		var jsPlumbInstance = this.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::getJsPlumbInstance()();

		var children = [];
		var child;
		var childrensConnections = [];
		
		$(backgroundImageTaskDiv).find('.children-grid-grid-item').each(function(i) {
			jsPlumbInstance.addEndpoint(this, {
				endpoint : "Dot",
				anchor : "Linear",
				isSource : true,
				maxConnections: -1
			});
			
			jsPlumbInstance.makeTarget(this, {
				endpoint : "Dot",
				anchor : "Linear",
				maxConnections: -1,
				filter : function(event, element) {
					//cannot connect with itself
					var id = this.id;
					if (jsPlumbInstance.getOrigin().startsWith(id)) {
						return false;
					}
					var id2 = element.id;
					var loweredId = id2.replace(/_\d+$/g, "");
					if (id === loweredId) {
						return false;
					}
					//space key presses do not start a connection
					return event.which != 32;
				}
			});
	
			$(backgroundImageTaskDiv).find('.backgroundCanvas').click(function(event) {
					if ($(event.target).parent(".background-image-task").length < 1) {
						var nodeSelected = this.parentNode.querySelectorAll(".background-image-task-selected");
						if (nodeSelected) {
							for (var j in nodeSelected) {
								if (nodeSelected[j] instanceof Element) {
									nodeSelected[j].setAttribute("class", "background-image-task");
								}
							}
						} 
						
				      that.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::markNodeAsSelected(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;)(backgroundImageTaskDiv, nodeId);
						$(".custom-decision").remove();
					} 
				}
			);
	
			
			$(backgroundImageTaskDiv).find('.background-image-task').click(function(event) {
					that.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::markNodeAsSelected(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;)(backgroundImageTaskDiv, this.getAttribute("data-nodeid"));
					var viewTaskLink = $doc.getElementById("viewTaskLink");
					viewTaskLink.style.display = "block";
					event.stopPropagation();
				}
			);
		});

		
		$(backgroundImageTaskDiv).find('.dependencyClass').each(function(i) {
			child = this;
			children[i] = this;
			childrensConnections[child.id] = [];
			child.setAttribute("style", "background-image: url('./" + nodes[child.id]["preview"] + "'); height: " + nodes[child.id]["height"] + "; width: " + nodes[child.id]["width"]);
			if (nodes[child.id]["condition"] !== "") {
				jsPlumbInstance.addEndpoint(child, {
						endpoint : ["Image", {src:"./"+ nodes[child.id]["condition"]}],
						anchor : "BottomLeft",
						isSource : true,
						maxConnections: -1
				});
			} else {
				jsPlumbInstance.addEndpoint(child, {
						endpoint : "Dot",
						anchor : "BottomLeft",
						isSource : true,
						maxConnections: -1
				});
			}
			
			jsPlumbInstance.makeTarget(child, {
				endpoint : "Dot",
				anchor : "TopLeft",
				maxConnections: -1,
				filter : function(event, element) {
					//cannot connect with itself
					var id = this.id;
					if (jsPlumbInstance.getOrigin().startsWith(id)) {
						return false;
					}
					
					if ((this.id === -1) && (element.id !== -1)) {
						for (var i = 0; i < childrensConnections[element.id].length; i++) {
							if (childrensConnections[element.id][i].id === this.id) {
								return false;
							}
						}
						childrensConnections[element.id].push(child);
					}

					var id2 = element.id;
					var loweredId = id2.replace(/_\d+$/g, "");
					if (id === loweredId) {
						return false;
					}

					//a child node without an inserted subprocess cannot be connected with the parent
					if (parseInt(this.id) === -1 && nodes[this.id].isResource) {
						return false;
					}
					
					//space key presses do not start a connection
					return event.which != 32;
				}
			});

			jsPlumbInstance.removeListener("click");
			jsPlumbInstance.removeListener("dblclick");
			
			//nodes[i]["condition"] === -1 means that there is no connection set for this children element
			if (nodes[child.id]["condition"] !== -1) {
				var connection = jsPlumbInstance.connect({
					source : child,
					target : nodes[child.id]["condition"] + "",
					label : nodes[child.id]["conditionLabelText"]
				});

				var parentNode = connection.target.parentNode;

				if ($(child).hasClass('background-image-task')) {
					that.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::markNodeAsSelected(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;)(parentNode, connection.sourceId);
					var viewTaskLink = $doc.getElementById("viewTaskLink");
	            viewTaskLink.style.display = "block";
				}
			}
			
			jsPlumbInstance.addListener("click", function(overlay, id) {
				if (overlay.component.endpoints[0].container === undefined || overlay.component.endpoints[0].container.parentNode === undefined) {
					return ;
				}
				that.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::markNodeAsSelected(Lcom/google/gwt/dom/client/Element;Ljava/lang/String;)(overlay.component.endpoints[0].container.parentNode, overlay.component.sourceId);
			});
		});
		
		var goToListener;
		$(backgroundImageTaskDiv).find('.backgroundCanvas').dblclick(function(event) {
				if (this === event.target || children.indexOf(event.target) !== -1) {
					var onGoToClicked = function() {
						if (handler != undefined) {
		                  handler['@com.sytavia.cubeHelper.client.CubeHandler::execute()']();
		               }
					}
					if (goToListener) {
						$doc.getElementById("sendOut").removeEventListener("click", goToListener);
					}
					goToListener = onGoToClicked;
					$doc.getElementById("sendOut").addEventListener("click", onGoToClicked);
					
					var viewTaskLink = $doc.getElementById("viewTaskLink");					
					viewTaskLink.style.display = "none";
					viewTaskLink.setAttribute("href", "");
					viewTaskLink.setAttribute("nodeid", -1);
				}
		});
		
		jsPlumbInstance.addListener("connection", function(connection) {
			var target = connection.connection.target;
			if (target.children.length > 0) {
				connection.connection.endpoints[1].outlineStroke = "black";
			}
		});
		
		jsPlumbInstance.addListener("connectionDragStop", function(connection) {
			var connectionNode = connection.connection.endpoints[0].canvas.parentNode;
			var doubleClick = new Event("dblclick", { "bubbles":true });
			connectionNode.dispatchEvent(doubleClick);
		});

		jsPlumbInstance.repaintEverything();	
		handler.@com.sytavia.cubeHelper.client.CubeHandler::execute()();

		// the edges the server sends (FROM_ID, TO_ID, LABEL, anchors) are drawn once the view the handler shows has faded in:
		// the nodes are then in place
		var edgeList = JSON.parse(nodes.@com.google.gwt.json.client.JSONValue::toString()());
		$(backgroundImageTaskDiv).promise().done(function() {
			for (var e = 0; e < edgeList.length; e++) {
				jsPlumbInstance.connect({
					source : edgeList[e].FROM_ID,
					target : edgeList[e].TO_ID,
					label : edgeList[e].LABEL,
					anchors : [[edgeList[e].ANCHOR_START.x, edgeList[e].ANCHOR_START.y, 0, 0], [edgeList[e].ANCHOR_END.x, edgeList[e].ANCHOR_END.y, 0, 0]],
					overlays : [["Arrow", { location : 1 }]]
				});
			}
		});
	}-*/;

	/**
	 * Creates the instance from the global jsPlumb object, which must already be loaded on the
	 * page.
	 */
	private native JavaScriptObject initJsPlumbInstance()/*-{
		return $wnd.jsPlumb.getInstance();
	}-*/;

	/**
	 * Created on first use, so callResetJsPlumb always has an instance to reset.
	 */
	protected JavaScriptObject getJsPlumbInstance() {
		if (jsPlumbInstance == null) this.jsPlumbInstance=initJsPlumbInstance();
		return this.jsPlumbInstance;
	}

	public TaskGraphWidget getTaskGraphWidget() {
		return gwtObject;
	}

	public native void callResetJsPlumb() /*-{
		var jsPlumbInstance = this.@com.sytavia.cube.client.workflow.task.graph.GraphDrawStrategy::getJsPlumbInstance()();
		if (jsPlumbInstance !== undefined) {
			jsPlumbInstance.reset();
		}
	}-*/;

	@Override
	public void destroy() {
		// Resets only when an instance was created, since calling callResetJsPlumb would otherwise
		// create one just to reset it.
		if (jsPlumbInstance!=null) {
			callResetJsPlumb();
			jsPlumbInstance=null;
		}

		this.gwtObject=null;
	}
}

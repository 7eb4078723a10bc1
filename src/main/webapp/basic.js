/*
 * Page functions of the host pages (index.jsp and the viewer's page, loaded after jQuery): the window
 * globals the client's JSNI calls through $wnd. Frames (grids, custom frames) are found by their
 * name; "all windows" are this window, the cube windows it opened and their openers.
 */

/** The start window of the cube windows: the last window up the opener chain that runs the client. */
function getCubeRootWindow() {
	var root = window;
	try {
		while (root.opener && root.opener !== root && !root.opener.closed && root.opener.getAllOpenCubeWindows) {
			root = root.opener;
		}
	} catch (e) {
		// an opener of another origin ends the chain
	}
	return root;
}

/** All open cube windows, starting from the root window and following the windows each has opened. */
function getCubeWindows() {
	var result = [];
	var collect = function(win) {
		if (!win || win.closed || result.indexOf(win) >= 0) {
			return;
		}
		result.push(win);
		var wins = win.getAllOpenCubeWindows ? win.getAllOpenCubeWindows() : {};
		for (var name in wins) {
			collect(wins[name]);
		}
	};
	collect(getCubeRootWindow());
	if (result.indexOf(window) < 0) {
		result.push(window);
	}
	return result;
}

/** The frame element of the given name (its id). */
function getFrameElement(name) {
	return document.getElementById(name);
}

/** The frame element the given window is shown in; its page calls the functions the client put on it. */
function getIFrameElement(win) {
	return win.frameElement;
}

/** The document of the named frame, or null while it is not loaded. */
function getFrameDocument(name) {
	var frame = getFrameElement(name);
	return frame && frame.contentWindow ? frame.contentWindow.document : null;
}

var cube = window.cube || {};

/**
 * Events between a grid's frame element and its SmartGrid: Ctrl+F inside the grid's page opens the
 * grid's instant filter. The key listener is put on the frame's page at each load.
 */
cube.GridDom = {
	initBridgeEvent: function(target, handler) {
		cube.GridDom.deleteBridgeEvent(target);
		var onKey = function(event) {
			if ((event.ctrlKey || event.metaKey) && event.keyCode == 70) {
				event.preventDefault();
				handler(event);
			}
		};
		var onLoad = function() {
			if (target.contentWindow) {
				target.contentWindow.document.addEventListener("keydown", onKey);
			}
		};
		target.addEventListener("load", onLoad);
		target.cubeBridge = {onLoad: onLoad, onKey: onKey};
	},
	deleteBridgeEvent: function(target) {
		var bridge = target.cubeBridge;
		if (bridge) {
			target.removeEventListener("load", bridge.onLoad);
			if (target.contentWindow) {
				target.contentWindow.document.removeEventListener("keydown", bridge.onKey);
			}
			target.cubeBridge = null;
		}
	}
};

/** The form of the named grid frame's page that carries the grid's hidden fields ("mainForm"). */
function getGridForm(name) {
	var doc = getFrameDocument(name);
	return doc ? doc.forms.mainForm || doc.forms[0] : null;
}

/** The value of a hidden field of the grid's form, "" for a field the form does not have. */
function getValueOfHiddenVariableOfGrid(name, property) {
	var form = getGridForm(name);
	var field = form ? form.elements[property] : null;
	return field && field.value != null ? field.value : "";
}

/** Sets a hidden field of the grid's form, which the next submit of the form sends; adds a missing field. */
function setValueOfHiddenVariableOfGrid(name, property, value) {
	var form = getGridForm(name);
	if (!form) {
		return;
	}
	var field = form.elements[property];
	if (!field) {
		field = form.ownerDocument.createElement("input");
		field.type = "hidden";
		field.name = property;
		form.appendChild(field);
	}
	field.value = value;
}

/** The row element (tbody or tr of the hit list) of the grid whose value attribute is rowValue. */
function getGridRow(name, rowValue) {
	var doc = getFrameDocument(name);
	var rows = doc ? doc.querySelectorAll("#hitlistbody tbody[value], #hitlistbody tr[value]") : [];
	for (var i = 0; i < rows.length; i++) {
		if (rows[i].getAttribute("value") == rowValue) {
			return rows[i];
		}
	}
	return null;
}

/** A property (attribute) of a grid row, null for an unknown row or property. */
function getUserProperty(rowValue, name, key) {
	var row = getGridRow(name, rowValue);
	return row ? row.getAttribute(key) : null;
}

function setUserProperty(rowValue, name, key, value) {
	var row = getGridRow(name, rowValue);
	if (row) {
		row.setAttribute(key, value);
	}
}

/** Reloads the named frame: from src when given, otherwise by sending its grid form (with the hidden fields set) or reloading its page. */
function refreshFrame(name, src) {
	var frame = getFrameElement(name);
	if (!frame) {
		return;
	}
	var form = getGridForm(name);
	if (src) {
		frame.src = src;
	} else if (form) {
		form.submit();
	} else {
		frame.contentWindow.location.reload();
	}
}

/** A size given as number or string: plain numbers are pixels, other values ("100%") are taken as they are. */
function toCssSize(size) {
	return isNaN(size) ? size : size + "px";
}

function setHeightForFrame(height, name) {
	var frame = getFrameElement(name);
	if (frame) {
		frame.style.height = toCssSize(height);
	}
}

function setWidthForFrame(width, name) {
	var frame = getFrameElement(name);
	if (frame) {
		frame.style.width = toCssSize(width);
	}
}

function getWidthForFrame(name) {
	var frame = getFrameElement(name);
	return frame ? frame.offsetWidth : 0;
}

/** Fits the height of a grid's frame to its hit list, so the panel around the frame scrolls instead of the frame. */
function refreshFrameSize(name) {
	var doc = getFrameDocument(name);
	var content = doc ? doc.getElementById("hitlistbodydiv") || doc.body : null;
	if (content) {
		setHeightForFrame(content.offsetHeight, name);
	}
}

/** Unloads a grid's page when its grid is removed: the frame shows a blank page. */
function callUnloadIFrame(name) {
	var frame = getFrameElement(name);
	if (frame) {
		frame.src = "about:blank";
	}
}

/** The same for a grid in a portlet. */
function unloadPortletIFrameHack(name) {
	callUnloadIFrame(name);
}

/** Asks the page of a custom frame whether it may be left (its own unload function); true when it has none. */
function unload(name) {
	var frame = getFrameElement(name);
	var win = frame ? frame.contentWindow : null;
	return win && typeof win.unload == "function" ? win.unload() : true;
}

/** Tells the page of a custom frame that it is left for good (its own unloadFinally function). */
function unloadFinally(name) {
	var frame = getFrameElement(name);
	var win = frame ? frame.contentWindow : null;
	if (win && typeof win.unloadFinally == "function") {
		win.unloadFinally();
	}
}

/** Sends the grid form of the named grid frame (after the client has set its filter fields). */
function com_sytavia_cube_submitenginefunction(formId) {
	refreshFrame(formId);
}

/**
 * A window to print a grid: the header's HTML and the grid's hit list with the page's style sheets.
 * The caller prints and focuses it.
 */
function createPrintWindow(iFrameName, headerTime) {
	var doc = getFrameDocument(iFrameName);
	var win = window.open("", "_blank");
	var styles = "";
	var links = doc.querySelectorAll("link[rel=stylesheet]");
	for (var i = 0; i < links.length; i++) {
		styles += '<link rel="stylesheet" type="text/css" href="' + links[i].href + '">';
	}
	win.document.write("<!DOCTYPE HTML><html><head>" + styles + "</head><body>" + headerTime
			+ doc.getElementById("hitlistbodydiv").innerHTML + "</body></html>");
	win.document.close();
	return win;
}

/** The grid engines of the loaded grids by grid name. */
var jsMap = new Map();

/**
 * The parameters of a URL's query as an object (name: decoded value). For an argument without a
 * query the parameters of this page's URL are returned, so getParam(name) reads the page's own.
 */
function getUrlParams(url) {
	var query = url && url.indexOf("?") >= 0 ? url.substring(url.indexOf("?") + 1) : window.location.search.substring(1);
	var params = {};
	query.split("#")[0].split("&").forEach(function(pair) {
		if (pair) {
			var i = pair.indexOf("=");
			var name = decodeURIComponent(i < 0 ? pair : pair.substring(0, i));
			params[name] = i < 0 ? "" : decodeURIComponent(pair.substring(i + 1).replace(/\+/g, " "));
		}
	});
	return params;
}

/** Hands a changed document or folder state to the clients of the other cube windows than the one of doc. */
function updateAllOtherWindows(doc, controllerObject) {
	getCubeWindows().forEach(function(win) {
		if (win.document !== doc && win.updateGuiObject) {
			win.updateGuiObject(controllerObject);
		}
	});
}

/*
 * The document windows DocumentCheckoutStateHandler walks when a document's check-out state changed:
 * windowstack is the top of a stack with an entry per open document tab of the cube windows (its window,
 * the viewer's documentID, prev the entry below); inqDocuments hands the document to the callback, and
 * attachReloadCallback has the entry's window update the tabs of the document (updateDocumentCheckoutState:
 * opened document, affected document, checked out, read-only).
 */
Object.defineProperty(window, "windowstack", {
	get: function() {
		var top = null;
		getCubeWindows().forEach(function(win) {
			var ids = win.getOpenDocumentIds ? win.getOpenDocumentIds() : [];
			for (var i = 0; i < ids.length; i++) {
				top = { window: win, viewer: { documentID: ids[i] }, prev: top };
			}
		});
		return top;
	}
});

function inqDocuments(documentID, callback) {
	callback(documentID);
}

function attachReloadCallback(entry, uuid, selfCheckedOut, docIdChange, documentID) {
	entry.window.updateDocumentCheckoutState(documentID, documentID, selfCheckedOut, !selfCheckedOut);
}

/** Selects the sub tab of the given type that shows the document's content in any cube window; true when one was found. */
function checkAndSelectSubtabOverAllWindows(docId, type, tabAction) {
	var wins = getCubeWindows();
	for (var i = 0; i < wins.length; i++) {
		if (wins[i].focusEditContentSubtabIfExists && wins[i].focusEditContentSubtabIfExists(docId, type, tabAction)) {
			wins[i].focus();
			return true;
		}
	}
	return false;
}

/** Shows the open document tabs of the linked document in every cube window. */
function selectDocumentLinkReferenceObjectForAllWindows(selectionKey, affectedSession, version) {
	getCubeWindows().forEach(function(win) {
		if (win.selectDocumentLinkReferenceObject) {
			win.selectDocumentLinkReferenceObject(selectionKey, affectedSession, version);
		}
	});
}

/** Opens the node and selects the elements in the open tabs of the record in every cube window. */
function selectNodeAndReferenceObjectsForRecord(idRecord, openNodeId, elements) {
	getCubeWindows().forEach(function(win) {
		if (win.selectNodeAndReferenceObjects) {
			win.selectNodeAndReferenceObjects(idRecord, openNodeId, elements);
		}
	});
}

/**
 * A favourite was added, changed or removed in one cube window, which has refreshed its own favourites: the
 * other cube windows refresh theirs (their updateFavoriteDisplay, the client's refreshFavorites).
 */
function restrictionsInExternalWindow(informationObjectId, type, isCurrentStateIsFavorite, onlyUpdateState) {
	getCubeWindows().forEach(function(win) {
		if (win !== window && win.updateFavoriteDisplay) {
			win.updateFavoriteDisplay(informationObjectId, type, isCurrentStateIsFavorite, onlyUpdateState);
		}
	});
}

/** Opens a custom tab that a separate window stored on the server in the main window. */
function triggerCustomTabId(customTabId) {
	getCubeRootWindow().triggerCustomTabInMainWindow(customTabId);
}

/*
 * The task auto open queue runs in the main window, which holds the tab that started it; task tabs
 * of other windows send their steps there.
 */
function startTaskAutoOpenNextStep(queueId, taskIndex, queueStepType, tabSession) {
	getCubeRootWindow().taskAutoOpenClientQueueExecution(queueId, taskIndex, queueStepType, tabSession);
}

function cancleTaskAutoOpenQueue(queueId, tabSession) {
	getCubeRootWindow().taskAutoOpenCancle(queueId, tabSession);
}

function removeTaskAutoOpenQueueElement(queueId, index, tabSession) {
	getCubeRootWindow().taskAutoOpenRemoveItem(queueId, index, tabSession);
}

/**
 * The HTML5 viewer of a document tab, in the tab's frame, reports to the top window; the main client
 * keeps the tab under the frame's tabsession parameter.
 */
function getViewerTabSession(viewer) {
	for (var i = 0; i < window.frames.length; i++) {
		if (window.frames[i].html5viewer === viewer) {
			return getUrlParams(window.frames[i].location.href).tabsession;
		}
	}
	return null;
}

/** Files picked or dropped in a viewer go to the document tab of the viewer frame whose page made the file list. */
function addFiles(files) {
	for (var i = 0; i < window.frames.length; i++) {
		if (window.frames[i].html5viewer && files instanceof window.frames[i].FileList) {
			addFilesWithParentApplication(getUrlParams(window.frames[i].location.href).tabsession, files);
		}
	}
}

/** The viewer is ready: its document tab takes it into use. */
function viewerInitializationSucceded(viewer) {
	onViewerInitializationSucceded(getViewerTabSession(viewer));
}

/** The viewer was clicked: its document tab's ribbon is shown. */
function onViewerActivated(viewer) {
	fireViewerActivated(getViewerTabSession(viewer));
}

/** The viewer's settings button (the viewer names itself by its GUID): its document tab's viewer settings. */
function onShowSettingsDialog(guid) {
	for (var i = 0; i < window.frames.length; i++) {
		if (window.frames[i].html5viewer && window.frames[i].getViewerGuid() === guid) {
			showViewerSettingsDlg(getViewerTabSession(window.frames[i].html5viewer));
		}
	}
}

/**
 * The viewer's full size view in the main window: the main window's wait overlay for the waiting context, which
 * the main window hides when the server reports the context.
 */
function showMainPleaseWaitWithWaitContext(waitingContext) {
	parent.showPleaseWaitWithWaitContext(waitingContext);
}

/**
 * Calls the named update function of every viewer frame of the top window that shows the ticket (the first
 * argument); the frame's viewer is named there by its own GUID, the other arguments are passed on.
 */
function updateViewerFrames(name, args) {
	for (var i = 0; i < top.frames.length; i++) {
		var frame = top.frames[i];
		if (frame.html5viewer && frame.document[name] && frame.getTicketId() === args[0]) {
			frame.document[name].apply(null, [frame.getViewerGuid()].concat(args.slice(1)));
		}
	}
}

/**
 * What the HTML5 viewer's page and the main client call about the viewers: changes of a viewer's
 * document (named by its ticket) go to the viewer frames, whose viewer of that ticket takes them; the
 * viewer's rights go to the document tab of the viewer's page (its tabsession parameter).
 */
var com = window.com || {};
com.ser = com.ser || {};
com.ser.viewer = com.ser.viewer || {};
com.ser.viewer.View = {
	updateRights: function() {
		top.fireUpdateRights(getUrlParams().tabsession);
	},
	updateViewer: function(guid, partId, pageCount, mutabilityId) {
		for (var i = 0; i < top.frames.length; i++) {
			if (top.frames[i].html5viewer && top.frames[i].getTicketId() === guid) {
				top.frames[i].update(partId, pageCount, mutabilityId);
			}
		}
	},
	updateViewerForRefresh: function(guid) {
		updateViewerFrames("updateViewer", [guid]);
	},
	updateViewerForRemovePart: function(guid, partIndex, partName) {
		updateViewerFrames("updateViewerForRemovePart", [guid, partIndex, partName]);
	},
	updateViewerForUploadOrDelete: function(guid, inProgress) {
		updateViewerFrames("updateViewerForUploadOrDeleteInProgress", [guid, inProgress]);
	},
	updateViewerForNewPart: function(guid, partId, pageCount) {
		updateViewerFrames("updateViewerForNewPart", [guid, partId, pageCount]);
	},
	updateViewerReadonlyState: function(guid, isReadOnly) {
		updateViewerFrames("updateViewerReadonlyState", [guid, isReadOnly]);
	},
	updateAllViewersSettings: function(guid, settingsJSON, closeViewerAfterCrop) {
		updateViewerFrames("updateViewersInstance", [guid, settingsJSON, closeViewerAfterCrop]);
	},
	stopRunningThreads: function(guid, cancelId) {
		for (var i = 0; i < top.frames.length; i++) {
			if (top.frames[i].html5viewer && top.frames[i].getTicketId() === guid) {
				top.frames[i].stopRunningThreads(guid, cancelId);
			}
		}
	}
};

/** The text with every regular expression character escaped, so it matches itself. */
function quoteRegExp(text) {
	return text.replace(/[.*+?^${}()|[\]\\\/-]/g, "\\$&");
}

/** The font size of the page in pixels, the unit of the dashboard's row heights. */
var baseFontSize = parseFloat(window.getComputedStyle(document.documentElement).fontSize);

/**
 * The tab mappers of a mask (before and after its fields) hand the focus to the mask's first field,
 * the control with the lowest tab index from 2 on (tab index 1 is the leading mapper).
 */
function com_sytavia_gwt_client_handleTabMapper(mainContainer, firstField) {
	var first = null;
	var fields = mainContainer.querySelectorAll("[tabindex]");
	for (var i = 0; i < fields.length; i++) {
		if (fields[i].tabIndex >= 2 && fields[i].offsetParent !== null && (!first || fields[i].tabIndex < first.tabIndex)) {
			first = fields[i];
		}
	}
	if (first) {
		first.focus();
	}
}

/** The page's jQuery for the colour pickers (ColorPickerSpectrum). */
var debokeh = {$jq: jQuery};

/** Grid functions of the host page. */
var $cube = {
	GridModernJS: {
		/** Takes the marks of new rows (line and animation) from the rows of the named grid. */
		removeNewGridItemStyles: function(name) {
			var doc = getFrameDocument(name) || document;
			jQuery(".new-grid-item", doc.getElementById(name) || doc).removeClass("new-grid-item-left-line new-grid-item-animation");
		}
	}
};

/**
 * jQuery multiInputProposal: an input that collects entries (id, display text, icon style, type) and
 * proposes entries while typing. option.multiInputProposal holds the callbacks; its proposal object
 * gets the typed terms (matches) and is answered with proposalPanelRenderFunction. The returned
 * jQuery object carries the widget's functions.
 */
(function($) {

	$.fn.toggleValidState = function(invalid) {
		return this.toggleClass("invalid", invalid);
	};

	$.fn.multiInputProposal = function(option) {
		var o = option.multiInputProposal;
		var widget = this;
		var entries = $("<span class='multi-input-proposal-entries'></span>");
		var input = $("<input type='text' class='multi-input-proposal-input'>");
		var items = [];
		var panel = null;
		var values = [];
		widget.addClass("multi-input-proposal").append(entries, input);
		widget.inputElement = input;

		var select = function(index) {
			panel.children().removeClass("selected").eq(index).addClass("selected");
			values.forEach(function(value, i) {
				value.selected = i == index;
			});
		};
		var selectedIndex = function() {
			for (var i = 0; i < values.length; i++) {
				if (values[i].selected) {
					return i;
				}
			}
			return -1;
		};
		var countChanged = function(added) {
			o.onItemCountChanged(items.length, added);
		};
		var removeEntry = function(entry) {
			var item = entry.data("item");
			items.splice(items.indexOf(item), 1);
			entry.triggerHandler("multiInputProposalEntryRemoved", [item.id]);
			entry.remove();
			o.onEntryRemoved(item.id, item.displayText);
			countChanged(false);
		};
		var pick = function(value, event) {
			if (value.customClickEvent) {
				var count = items.length;
				value.customClickEvent();
				if (items.length > count) {
					input.val("");
				}
			} else if (value.id != null) {
				widget.addSelectedItem(value, true, true, true);
				o.onEntryCreated(value.id, value.displayText, value.iconStyle, value.type, event);
				countChanged(true);
				input.val("");
			}
			widget.removeProposal();
		};

		widget.selectedItems = function() {
			return items.slice();
		};
		/** Adds an entry, given as proposal entry or as id, display text, icon style and type; returns its element. */
		widget.addSelectedItem = function(id, displayText, iconStyle, type, editable, remove, noEntryAddedEvent) {
			if (typeof id == "object") {
				return widget.addSelectedItem(id.id, id.displayText, id.iconStyle, id.type, displayText, iconStyle, type);
			}
			var item = {id: id, displayText: displayText, iconStyle: iconStyle, type: type};
			var entry = $("<span class='multi-input-proposal-entry'></span>").addClass(iconStyle).text(displayText).data("item", item);
			entry.toggleClass("editable", !!editable);
			if (remove) {
				$("<span class='multi-input-proposal-remove'></span>").appendTo(entry).on("click", function() {
					removeEntry(entry);
				});
			}
			items.push(item);
			entries.append(entry);
			if (!noEntryAddedEvent) {
				o.onEntryDisplayed(id, displayText, iconStyle, type);
				countChanged(true);
			}
			return entry;
		};
		widget.replaceValues = function(entryToReplace, id, displayText, iconStyle, type) {
			var item = entryToReplace.data("item");
			entryToReplace.removeClass(item.iconStyle).addClass(iconStyle);
			entryToReplace.contents().first().replaceWith(document.createTextNode(displayText));
			item.id = id;
			item.displayText = displayText;
			item.iconStyle = iconStyle;
			item.type = type;
			return entryToReplace;
		};
		widget.clearSelectedValues = function() {
			items.length = 0;
			entries.empty();
			widget.executeOnItemCountChanged();
		};
		/** The placeholder of the input: the first one while no entry is chosen, then the second. */
		widget.executeOnItemCountChanged = function() {
			input.attr("placeholder", items.length ? o.placeholder2 : o.placeholder);
		};
		widget.resetInput = function() {
			input.val("");
			widget.removeProposal();
		};
		widget.hasInputValueForSelection = function() {
			return input.val() != "";
		};
		widget.setEnabled = function(enabled) {
			input.prop("disabled", !enabled);
			widget.toggleClass("disabled", !enabled);
		};
		/** Shows the proposals (at most maxFill) under the input; an entry without id (the waiting text) cannot be chosen. */
		widget.proposalPanelRenderFunction = function(proposals) {
			o.proposal.clear();
			widget.removeProposal();
			values = proposals.slice(0, o.maxFill);
			panel = $("<div class='multi-input-proposal-panel'></div>");
			values.forEach(function(value) {
				$("<div class='multi-input-proposal-item'></div>").addClass(value.iconStyle).toggleClass("selected", !!value.selected)
						.attr("id", value.guiResourceIDPath).text(value.proposalDisplayText || value.displayText).appendTo(panel)
						.on("mousedown", function(event) {
							event.preventDefault();
							pick(value, event);
						});
			});
			panel.appendTo(widget).hide().fadeIn(o.animation);
		};
		widget.removeProposal = function() {
			if (panel) {
				panel.remove();
				panel = null;
			}
		};
		widget.isProposalDisplayed = function() {
			return panel != null;
		};
		o.proposal.isDisplayed = widget.isProposalDisplayed;
		o.proposal.remove = widget.removeProposal;

		input.on("input", function() {
			if (input.val().length >= o.suggestionMinimumLength) {
				o.proposal.matches(input.val());
			} else {
				o.proposal.clear();
				widget.removeProposal();
			}
			input.toggleValidState(false);
		});
		input.on("keydown", function(event) {
			var index = panel && values.length == 1 && values[0].customClickEvent ? 0 : selectedIndex();
			if (event.keyCode == 13 || (event.keyCode == 32 && o.canUseSpaceForSubmit.call(widget))) {
				if (panel && index >= 0) {
					event.preventDefault();
					pick(values[index], event);
				} else if (event.keyCode == 13 && input.val() == "") {
					o.validSubmitOnEmptyInput();
				}
			} else if ((event.keyCode == 40 || event.keyCode == 38) && panel) {
				event.preventDefault();
				select(Math.max(0, Math.min(values.length - 1, index + (event.keyCode == 40 ? 1 : -1))));
			} else if (event.keyCode == 27) {
				widget.removeProposal();
			} else if (o.useDeleteKey && (event.keyCode == 8 || event.keyCode == 46) && input.val() == "") {
				var last = entries.children(":has(.multi-input-proposal-remove)").last();
				if (last.length) {
					removeEntry(last);
				}
			}
		});
		input.on("blur", o.proposalOnBlur);
		widget.executeOnItemCountChanged();
		return widget;
	};

})(jQuery);

var SerTooltbox = {
	/**
	 * Shows the page in the theme id (build lastBuild): the style sheet css/main.css is loaded for it,
	 * with "change" so the server keeps the theme for the pages loaded later (grids).
	 */
	loadTheme: function($, sessionName, contextPath, id, lastBuild, isRtlMode) {
		var href = contextPath + (/\/$/.test(contextPath) ? "" : "/") + "css/main.css?subsession=" + encodeURIComponent(sessionName)
				+ "&layout=" + encodeURIComponent(id) + "&builded=" + encodeURIComponent(lastBuild) + "&change=1" + (isRtlMode ? "&rtl=1" : "");
		$("link[rel=stylesheet][href*='css/main.css']").attr("href", href);
	}
};

/*
 * Page script of the grid pages (evitaweb/cube/grid/opengrid.jsp, loaded into a grid's frame): the
 * functions the grid's markup calls. Row and cell clicks, context menus, sorting, filters, column
 * drags and drags of rows go to the client in the main window, to the SmartGrid of this grid's tab
 * session. The server sends the rows as escaped markup in the hidden body "gridRowStringData";
 * they are put into the hit list when the page is loaded.
 */

/** The window of the host page that runs the client: the nearest parent window that offers its functions. */
function getMainWindow() {
	var win = window.parent;
	while (win !== win.parent && !win.passRowToParent) {
		win = win.parent;
	}
	return win;
}

/** The tab session of this grid (its SmartGrid's name in the client's cache), read from the grid's form on load. */
var tabsession = null;

/** The row (tbody with a value) an event happened in, null outside the rows. */
function getEventRow(event) {
	var row = event.target.closest ? event.target.closest("#hitlistbody > tbody[value]") : null;
	return row && row.id != "headerRow" ? row : null;
}

/** Puts the rows of the hidden "gridRowStringData" into the hit list, before its bottom space. */
function renderGridRows() {
	var data = document.getElementById("gridRowStringData");
	var bottom = document.querySelector("#hitlistbody > tbody.dynSpaceBottom");
	if (!data || !bottom) {
		return;
	}
	var holder = document.createElement("div");
	holder.innerHTML = data.textContent;
	var table = holder.querySelector("table");
	var rows = table ? Array.prototype.slice.call(table.tBodies) : [];
	rows.forEach(function(row) {
		// the client finds the grid's rows (tbody type 1, not group rows) by this class
		if (row.getAttribute("tbodytype") == "1") {
			row.classList.add("rowtbody");
		}
		bottom.parentNode.insertBefore(row, bottom);
	});
	data.parentNode.removeChild(data);
}

document.addEventListener("DOMContentLoaded", function() {
	var form = document.forms.mainForm;
	tabsession = form && form.elements.tabsessiongrid ? form.elements.tabsessiongrid.value : null;
	renderGridRows();
	var main = getMainWindow();
	// the client shows the grid, hidden while its page loads, and reads the grid's state (layout, ribbon)
	if (main.showgrid && tabsession) {
		main.showgrid(tabsession);
		main.updateRibbonFromMainContentGrid(window.location.search, tabsession);
	}
});

/*
 * A click selects the row (a click on its check box adds it to the selection), a click on a cell of an
 * aggregation selects the cell, a double click opens the row's object; all through the grid's SmartGrid.
 */
document.addEventListener("click", function(event) {
	var row = getEventRow(event);
	var cell = event.target.closest ? event.target.closest("td[data-cellid]") : null;
	if (cell) {
		getMainWindow().cellClickForSmartGrid(null, cell.id, tabsession, event);
	} else if (row) {
		getMainWindow().passRowToParent(event.target.name == "auswahl" ? event.target : row, tabsession, event);
	}
});

/* A right click on a row opens the row's context menu. */
document.addEventListener("contextmenu", function(event) {
	var row = getEventRow(event);
	if (row) {
		getMainWindow().showContextMenu(row, parseInt(row.getAttribute("data-type"), 10), row.getAttribute("value"), tabsession, event);
	}
});

/* A row is dragged as its object, from the parent the grid's form names; the drag's end is told as well. */
document.addEventListener("dragstart", function(event) {
	var row = getEventRow(event);
	if (row) {
		var fields = document.forms.mainForm.elements;
		getMainWindow().startBrowserDragAndDropFromSmartGrid(row.getAttribute("value"), parseInt(row.getAttribute("data-type"), 10),
				fields.dragparentobjectid.value, fields.dragparentnodeid.value, parseInt(fields.dragparenttype.value || "0", 10), tabsession, event);
	}
});

document.addEventListener("dragend", function(event) {
	if (getEventRow(event)) {
		getMainWindow().endBrowserDragAndDropFromSmartGrid(event);
	}
});

document.addEventListener("dblclick", function(event) {
	var row = getEventRow(event);
	if (row) {
		getMainWindow().openGridFile(row, tabsession, event);
	}
});

/** The open/close icon of a group of a grouped hit list: the grid's form is sent with the group's link action. */
function checkLink(form, group) {
	form.elements.linkaction.value = "link";
	form.elements.linkgroup.value = group;
	form.submit();
}

/*
 * Editable cells (attribute lists of a record): a cell shows its value in "<id>_showdiv"; a click on it opens its
 * editor "<id>_editdiv" with the input "<id>_input", whose OK (or Enter) hands the value to the page's save(cell, value),
 * which the list's component writes into the page; cancel closes the editor.
 */
function editClick(id, event) {
	var shown = document.getElementById(id + "_showdiv");
	var input = document.getElementById(id + "_input");
	// an empty cell shows ". . ." (HTMLHelper), which is no value
	input.value = shown.textContent == ". . ." ? "" : shown.textContent;
	shown.style.display = "none";
	document.getElementById(id + "_editdiv").style.display = "";
	input.focus();
}

function okClick(id, event) {
	var value = document.getElementById(id + "_input").value;
	cancelClick(id, event);
	save(id, value);
}

function cancelClick(id, event) {
	document.getElementById(id + "_editdiv").style.display = "none";
	document.getElementById(id + "_showdiv").style.display = "";
}

function isEnterPressed(event) {
	return event.keyCode == 13;
}

/** Keeps the focus in the input of an open editor. */
function callFunctionToSetFocusToField(id) {
	if (document.getElementById(id + "_editdiv").style.display != "none") {
		document.getElementById(id + "_input").focus();
	}
}

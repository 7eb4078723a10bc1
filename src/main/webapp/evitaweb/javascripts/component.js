/*
 * Page script of the grid pages (evitaweb/cube/grid/opengrid.jsp, loaded into a grid's frame): the
 * functions the grid's markup calls. Row clicks, sorting, filters, column drags and drags of rows go
 * to the client in the main window, to the SmartGrid of this grid's tab session. The server sends
 * the rows as escaped markup in the hidden body "gridRowStringData"; they are put into the hit list
 * when the page is loaded.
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

/* A click selects the row, a double click opens its object; both through the grid's SmartGrid. */
document.addEventListener("click", function(event) {
	var row = getEventRow(event);
	if (row) {
		getMainWindow().passRowToParent(row, tabsession, event);
	}
});

document.addEventListener("dblclick", function(event) {
	var row = getEventRow(event);
	if (row) {
		getMainWindow().openGridFile(row, tabsession, event);
	}
});

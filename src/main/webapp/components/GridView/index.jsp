<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.evITAWeb.cube.CubeHelper"
%><%--
	The graphical view of a hit list (SmartResultGrid's view switch): the objects of the grid of the
	tab "tabsessiongrid" of the subsession "subsession" as tiles with their thumbnail, name and
	column values, read in packages from GridViewHTTPDataService (batchLoad=true: 50 at a time);
	showCards=1 shows each object's adaptive card instead, verticalView=1 one tile per line. A double
	click opens the object in the main window; the grid hands changed objects to
	handlerForListenAlfSTruth.
--%><%
	String query = "subsession=" + OWASPHelper.escapeURL(request.getParameter("subsession"))
			+ "&tabsessiongrid=" + OWASPHelper.escapeURL(request.getParameter("tabsessiongrid"))
			+ (request.getParameter("showCards") != null ? "&showCards=1" : "");
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<%= CubeHelper.getCSSBind("../../", request) %>
<style>
	.gridview-items { display: flex; flex-wrap: wrap; padding: 4px; }
	.gridview-items.vertical { flex-direction: column; flex-wrap: nowrap; }
	.gridview-item { width: 180px; margin: 4px; padding: 6px; border: 1px solid #ddd; cursor: default; overflow: hidden; }
	.gridview-items.vertical .gridview-item { width: auto; }
	.gridview-item.selected { border-color: #4a90d9; background: #eef4fb; }
	.gridview-item img { max-width: 100%; max-height: 160px; display: block; margin: 0 auto 4px; }
	.gridview-name { font-weight: bold; }
	.gridview-descriptor { font-size: 90%; }
</style>
</head><body>
<div class="gridview-items<%= request.getParameter("verticalView") != null ? " vertical" : "" %>" id="items"></div>
<script type="text/javascript">
	var dataUrl = 'GridViewHTTPDataService?<%= OWASPHelper.escapeJavaScript(query) %>';
	var tabSessionGrid = '<%= OWASPHelper.escapeJavaScript(request.getParameter("tabsessiongrid")) %>';
	var packageSize = <%= "true".equals(request.getParameter("batchLoad")) ? 50 : -1 %>;

	// GET of the data service; ids given: the current state of these objects only
	function read(headers, done) {
		var xhr = new XMLHttpRequest();
		xhr.open('GET', dataUrl + '&number=' + packageSize);
		for (var name in headers) {
			xhr.setRequestHeader(name, headers[name]);
		}
		xhr.onload = function() {
			var answer = JSON.parse(xhr.responseText);
			done(answer.items || [], xhr.getResponseHeader('completeRead') == 'true');
		};
		xhr.send();
	}

	function readAll(initRead) {
		read(initRead ? {action: 'getSessionData', initread: '1'} : {action: 'getSessionData'}, function(items, complete) {
			// the service counts the objects from the last one of the list (index 1) upwards
			items.sort(function(a, b) { return b.index - a.index; });
			for (var i = 0; i < items.length; i++) {
				document.getElementById('items').appendChild(tile(items[i]));
			}
			if (complete || items.length == 0 || packageSize < 0) {
				parent.hidePleaseWait();
			} else {
				readAll(false);
			}
		});
	}

	function tile(item) {
		var div = document.createElement('div');
		div.className = 'gridview-item';
		div.setAttribute('data-id', item.id);
		if (item.card && parent.AdaptiveCards) {
			var card = new parent.AdaptiveCards.AdaptiveCard();
			card.parse(typeof item.card == 'string' ? JSON.parse(item.card) : item.card);
			div.appendChild(card.render());
		} else {
			if (item.imageDataUri) {
				var img = document.createElement('img');
				img.src = item.imageDataUri;
				div.appendChild(img);
			}
			var name = document.createElement('div');
			name.className = 'gridview-name';
			// the service sends names and values HTML-escaped
			name.innerHTML = item.name;
			div.appendChild(name);
			var descriptors = item.descriptors || [];
			for (var i = 0; i < descriptors.length; i++) {
				var line = document.createElement('div');
				line.className = 'gridview-descriptor';
				line.innerHTML = (descriptors[i].displayvalues || []).join(', ');
				line.insertBefore(document.createTextNode(descriptors[i].name + ': '), line.firstChild);
				div.appendChild(line);
			}
		}
		div.onclick = function() {
			var selected = document.querySelectorAll('.gridview-item.selected');
			for (var i = 0; i < selected.length; i++) {
				selected[i].classList.remove('selected');
			}
			div.classList.add('selected');
		};
		div.ondblclick = function() {
			parent.openDocument(item.id, 1, tabSessionGrid);
		};
		return div;
	}

	// The grid hands over the objects that changed; their tiles are read again.
	function handlerForListenAlfSTruth(ids) {
		read({updateids: ids.join(';')}, function(items) {
			for (var i = 0; i < items.length; i++) {
				var old = document.querySelector('.gridview-item[data-id="' + items[i].id + '"]');
				if (old) {
					old.parentNode.replaceChild(tile(items[i]), old);
				}
			}
		});
	}

	readAll(true);
</script>
</body></html>

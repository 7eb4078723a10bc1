<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.cube.server.session.objects.WebSession,com.sytavia.cubeHelper.server.OWASPHelper,com.sytavia.evITAWeb.cube.CubeHelper,com.sytavia.evITAWeb.i18n.Intl,java.net.URLEncoder"
%><%--
	The upload frame of a filing tab (MultiFileDropPanel): the files dropped or chosen here, or
	handed in by the tab (fileSelect), are posted one by one to archiveupload (protocol v=2) for the
	tab "tabsession" of the subsession "subsession". The functions below are the ones the panel
	calls on this window; once the page has loaded, the panel puts its own here
	(onSelectionCountChanged, getMimeTypeUrl, getAdditionalResponse, filesHandledByParent,
	openDocument). fileautoupload=1 posts a file as soon as it is added, batchMode=1 files one file
	per step, multiDrop=1 keeps several files for one document.
--%><%
	String subSession = request.getParameter("subsession");
	String tabSession = request.getParameter("tabsession");
	Intl intl = WebSession.getWebSession(request, subSession).getLocalization();
	String uploadUrl = "../../archiveupload?v=2&subsession=" + URLEncoder.encode(subSession, "UTF-8")
			+ "&tabsession=" + URLEncoder.encode(tabSession, "UTF-8");
%><!DOCTYPE HTML>
<html><head><meta HTTP-EQUIV="Content-Type" CONTENT="text/html; charset=UTF-8" />
<%= CubeHelper.getCSSBind("../../", request) %>
<style>
	html, body, .fileDropPanel { height: 100%; margin: 0; }
	.fileDropPanel { box-sizing: border-box; padding: 8px; border: 2px dashed #bbb; overflow: auto; }
	.fileDropPanel.dragover { border-color: #4a90d9; }
	.fileDropPanelSelectFileText span, .fileupload-remove, .fileupload-archived { cursor: pointer; text-decoration: underline; }
	.fileupload-files { list-style: none; padding: 0; }
	.fileupload-files img { width: 16px; height: 16px; vertical-align: middle; }
	.fileupload-error { color: #c00; }
</style>
</head><body>
<div class="fileDropPanel">
	<input type="file" id="file" multiple style="display:none" />
	<div class="fileDropPanelDropFileText"><%= OWASPHelper.escapeHtml(intl.getLocaleString("TXT_DROP_FILE_HERE")) %></div>
	<div class="fileDropPanelSelectFileText"><span onclick="document.getElementById('file').click()"><%= OWASPHelper.escapeHtml(intl.getLocaleString("TXT_SELECT_FILE_FROM_YOUR_COMPUTER")) %></span></div>
	<ul class="fileupload-files" id="files"></ul>
</div>
<script type="text/javascript">
	var frameLoaded = true;
	var uploadUrl = '<%= OWASPHelper.escapeJavaScript(uploadUrl) %>';
	var removeText = '<%= OWASPHelper.escapeJavaScript(intl.getLocaleString("TOOLTIP_DELETE")) %>';
	var autoUpload = <%= "1".equals(request.getParameter("fileautoupload")) %>;
	var batchMode = <%= "1".equals(request.getParameter("batchMode")) %>;
	var multiDrop = <%= "1".equals(request.getParameter("multiDrop")) %>;
	// {file, no, li, uniqueName, deleteUrl, error, waiting, archived}
	var entries = [];
	var nextFileNo = 0;
	// the running batch: {handler, entry}
	var batch = null;

	function selectionChanged() {
		if (typeof onSelectionCountChanged != 'undefined') {
			onSelectionCountChanged(getSelectionCount(false));
		}
	}

	function getSelectionCount(validOnly) {
		var count = 0;
		for (var i = 0; i < entries.length; i++) {
			if (!entries[i].archived && !(validOnly && entries[i].error)) {
				count++;
			}
		}
		return count;
	}

	function isFileSelectedForArchive() {
		return getSelectionCount(true) > 0;
	}

	// Adds a file or a list of files; askParent lets the tab take them first (a document template).
	function fileSelect(askParent, files) {
		if (files.length === undefined) {
			files = [files];
		}
		if (files.length == 0 || (askParent && typeof filesHandledByParent != 'undefined' && filesHandledByParent(files, 1, 0, null))) {
			return;
		}
		// one document takes one file unless it has several parts or the files are filed one by one
		var count = (multiDrop || batchMode) ? files.length : 1;
		while (count == 1 && !multiDrop && !batchMode && entries.length > 0) {
			removeEntry(entries[0], true);
		}
		for (var i = 0; i < count; i++) {
			addEntry(files[i]);
		}
		selectionChanged();
	}

	function addEntry(file) {
		var entry = {file: file, no: nextFileNo++};
		var name = file.name || '';
		var li = document.createElement('li');
		if (typeof getMimeTypeUrl != 'undefined') {
			var img = document.createElement('img');
			img.src = getMimeTypeUrl(file.type, name.indexOf('.') < 0 ? '' : name.substring(name.lastIndexOf('.') + 1));
			li.appendChild(img);
		}
		entry.label = document.createElement('span');
		entry.label.textContent = ' ' + name + ' (' + Math.ceil(file.size / 1024) + ' KB) ';
		li.appendChild(entry.label);
		var remove = document.createElement('span');
		remove.className = 'fileupload-remove';
		remove.textContent = removeText;
		remove.onclick = function() { removeEntry(entry, true); };
		li.appendChild(remove);
		entry.li = li;
		document.getElementById('files').appendChild(li);
		entries.push(entry);
		if (autoUpload) {
			upload(entry);
		}
	}

	function removeEntry(entry, deleteOnServer) {
		if (deleteOnServer && entry.deleteUrl && !entry.archived) {
			var xhr = new XMLHttpRequest();
			xhr.open('POST', entry.deleteUrl);
			xhr.send();
		}
		entries.splice(entries.indexOf(entry), 1);
		entry.li.parentNode.removeChild(entry.li);
		selectionChanged();
	}

	function clearSelection() {
		while (entries.length > 0) {
			removeEntry(entries[0], false);
		}
		batch = null;
	}

	// Posts the file of the entry once; then() runs when its answer is in.
	function upload(entry, then) {
		if (entry.uniqueName || entry.error) {
			if (then) then();
			return;
		}
		if (entry.waiting) {
			if (then) entry.waiting.push(then);
			return;
		}
		entry.waiting = then ? [then] : [];
		var data = new FormData();
		data.append('fileNo', entry.no);
		data.append('mimeType', entry.file.type);
		data.append('lastModifiedDate', entry.file.lastModified);
		data.append('files[]', entry.file, entry.file.name);
		var xhr = new XMLHttpRequest();
		xhr.open('POST', uploadUrl);
		xhr.onloadend = function() {
			var answer;
			try {
				answer = JSON.parse(xhr.responseText).files[0];
			} catch (e) {
				answer = {error: xhr.status + ' ' + xhr.statusText};
			}
			if (answer.addionalResponse && typeof getAdditionalResponse != 'undefined') {
				getAdditionalResponse(answer.addionalResponse);
			}
			if (answer.error) {
				entry.error = answer.error;
				entry.li.className = 'fileupload-error';
				entry.label.textContent += answer.error + ' ';
			} else {
				entry.uniqueName = answer.uniqueName;
				entry.deleteUrl = answer.deleteUrl;
			}
			var waiting = entry.waiting;
			entry.waiting = null;
			if (answer.removeEntry == '1') {
				removeEntry(entry, false);
			} else {
				selectionChanged();
			}
			for (var i = 0; i < waiting.length; i++) {
				waiting[i]();
			}
		};
		xhr.send(data);
	}

	function uploadAll(list, then) {
		if (list.length == 0) {
			then();
		} else {
			upload(list[0], function() { uploadAll(list.slice(1), then); });
		}
	}

	function uploadedNames() {
		var names = [];
		for (var i = 0; i < entries.length; i++) {
			if (entries[i].uniqueName && !entries[i].archived) {
				names.push(entries[i].uniqueName);
			}
		}
		return names;
	}

	// Posts what is not posted yet and hands the stored names to the tab.
	function finishUpload(handler) {
		uploadAll(entries.slice(), function() { handler(uploadedNames()); });
	}

	function setAutoUpload(auto) {
		autoUpload = auto;
		if (auto) {
			uploadAll(entries.slice(), function() {});
		}
		return true;
	}

	function initBatchUpload(handler) {
		batch = {handler: handler, entry: null};
	}

	// Hands the next file of the running batch to the tab; false when no batch runs or it is done.
	function continuneBatchUpload(isCancel) {
		var next = null;
		for (var i = 0; batch && i < entries.length && !next; i++) {
			if (!entries[i].archived && !entries[i].error) {
				next = entries[i];
			}
		}
		if (!next) {
			batch = null;
			return false;
		}
		var current = batch;
		current.entry = next;
		upload(next, function() {
			if (next.error) {
				continuneBatchUpload(isCancel);
			} else {
				current.handler({finished: getSelectionCount(true) == 1, uniqueFileName: next.uniqueName});
			}
		});
		return true;
	}

	// The file of the current batch step was filed as document documentId.
	function setCurrentBatchReady(documentId) {
		if (batch && batch.entry) {
			var entry = batch.entry;
			entry.archived = true;
			entry.li.removeChild(entry.li.lastChild);
			entry.label.className = 'fileupload-archived';
			entry.label.onclick = function() { openDocument(documentId, false); };
			selectionChanged();
		}
	}

	function resetBatchProcessingState() {
		batch = null;
	}

	(function() {
		var panel = document.querySelector('.fileDropPanel');
		var input = document.getElementById('file');
		input.onchange = function() {
			// a copy: clearing the input below empties its list, which a template upload posts again later
			fileSelect(true, Array.prototype.slice.call(input.files));
			input.value = '';
		};
		panel.ondragover = function(event) {
			event.preventDefault();
			var disabled = panel.classList.contains('dropping-disabled');
			event.dataTransfer.dropEffect = disabled ? 'none' : 'copy';
			panel.classList.toggle('dragover', !disabled);
		};
		panel.ondragleave = function() {
			panel.classList.remove('dragover');
		};
		panel.ondrop = function(event) {
			event.preventDefault();
			panel.classList.remove('dragover');
			if (!panel.classList.contains('dropping-disabled')) {
				fileSelect(true, event.dataTransfer.files);
			}
		};
	})();
</script>
</body></html>

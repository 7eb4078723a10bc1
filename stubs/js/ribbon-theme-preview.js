/*
 * Stand-in for the ribbon (toolbox) of the host page, whose setTheme the design dialog of the admin tool calls
 * (iPlogic.$ribbon.setTheme(json, id), a promise): it shows the style sheet that the server built for the
 * design (css/<id>.css) in this page.
 */
var iPlogic = window.iPlogic || {};
iPlogic.$ribbon = {
	setTheme: function (json, id) {
		return new Promise(function (resolve, reject) {
			var link = document.getElementById('ribbon-theme') || document.head.appendChild(document.createElement('link'));
			link.id = 'ribbon-theme';
			link.rel = 'stylesheet';
			link.onload = resolve;
			link.onerror = reject;
			link.href = '../css/' + encodeURIComponent(id) + '.css?' + new Date().getTime();
		});
	}
};

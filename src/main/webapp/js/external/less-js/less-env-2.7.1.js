/*
 * The browser environment that the browser build of Less (less-2.7.1.js) starts in when CSSBuilder runs it:
 * a window without a page, and the Less options (onReady false: no stylesheets of a page are looked for).
 */
var window = this;
var document = { currentScript: { dataset: {} }, getElementsByTagName: function () { return []; } };
var location = { protocol: 'file:', hostname: '', port: '', hash: '', href: 'file:///' };
var less = { onReady: false, env: 'production', logLevel: 0 };

/*
 * The file manager through which Less reads the imports of a style sheet: from the CSS folder through the bridge
 * function readLess(filename) of CSSBuilder ({contents, filename}, the file name relative to the CSS folder);
 * built on the AbstractFileManager of Less once Less is loaded (env.js).
 */
function createLessFileManager(less)
{
	var fileManager = new less.AbstractFileManager();
	fileManager.supports = function () {
		return true;
	};
	fileManager.loadFile = function (filename, currentDirectory, options, environment, callback) {
		var file = null;
		try
		{
			file = readLess(this.tryAppendExtension((currentDirectory || '') + filename, '.less'));
		}
		catch (e)
		{
			// reported below
		}
		if (file)
		{
			callback(null, { contents: String(file.contents), filename: String(file.filename) });
		}
		else
		{
			callback({ type: 'File', message: "'" + filename + "' wasn't found" });
		}
	};
	return fileManager;
}

/*
 * The bridge functions that CSSBuilder registers in V8 (readLess, writeLess, setError), for the script engine
 * of Java (no V8): Java file access; cssPath (the CSS folder) is set before this script.
 */
var errorMsgOnBuild = null;

function readLess(filename)
{
	var Paths = Java.type('java.nio.file.Paths');
	var base = Paths.get(cssPath).toAbsolutePath().normalize();
	var file = Paths.get(cssPath + filename).toAbsolutePath().normalize();
	var contents = new (Java.type('java.lang.String'))(Java.type('java.nio.file.Files').readAllBytes(file), 'UTF-8');
	return { contents: String(contents), filename: String(file.startsWith(base) ? base.relativize(file).toString().replace(/\\/g, '/') : file) };
}

function writeLess(path, content)
{
	var bytes = new (Java.type('java.lang.String'))(content).getBytes('UTF-8');
	Java.type('java.nio.file.Files').write(Java.type('java.nio.file.Paths').get(path), bytes);
}

function setError(message)
{
	errorMsgOnBuild = 'LESS: ' + message;
}

/*
 * render(code, cssPath): compiles the Less code (its imports read from the CSS folder) and writes the CSS to
 * cssPath through the bridge functions of CSSBuilder (writeLess, setError).
 */
less.environment.addFileManager(createLessFileManager(less));

function render(code, cssPath)
{
	less.render(code, {}, function (error, output) {
		if (error)
		{
			setError(error.message);
		}
		else
		{
			writeLess(cssPath, output.css);
		}
	});
}

/* Page script of the workflow hit lists (task search, workbaskets): their markup calls only component.js and the main window, so it holds no functions. */

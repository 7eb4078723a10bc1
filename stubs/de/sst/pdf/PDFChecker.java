// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.pdf;

/**
 * Checks which versions of the PDF rendering library are installed as JAR and as native
 * library. The stand-in ships no rendering library, so a check finds none.
 */
public class PDFChecker {

	/**
	 * Looks for the installed library versions.
	 *
	 * @param libraryPath where to look, or null for the default path
	 */
	public void checkVersions(String libraryPath) {
		// No rendering library ships with the stand-in: every version stays absent.
	}

	/** @return whether version 3 is installed as JAR */
	public boolean isMerzV3JAR() {
		return false;
	}

	/** @return whether version 5 is installed as JAR */
	public boolean isMerzV5JAR() {
		return false;
	}

	/** @return whether version 6 is installed as JAR */
	public boolean isMerzV6JAR() {
		return false;
	}

	/** @return whether version 7 is installed as JAR */
	public boolean isMerzV7JAR() {
		return false;
	}

	/** @return whether version 3 is installed as native library */
	public boolean isMerzV3DLL() {
		return false;
	}

	/** @return whether version 5 is installed as native library */
	public boolean isMerzV5DLL() {
		return false;
	}

	/** @return whether version 6 is installed as native library */
	public boolean isMerzV6DLL() {
		return false;
	}

	/** @return whether version 7 is installed as native library */
	public boolean isMerzV7DLL() {
		return false;
	}
}

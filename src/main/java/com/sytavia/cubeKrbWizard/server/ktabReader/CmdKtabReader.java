/*
 * Lists a keytab by running the external klist tool with -e -k and collecting its standard output
 * as text. The contains methods search that text for the principal and parse the numbers that
 * follow it. Every contains call runs klist again through getContent.
 */
package com.sytavia.cubeKrbWizard.server.ktabReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

class CmdKtabReader extends KtabReader {

	private static Logger log = Logger.getLogger(CmdKtabReader.class);
	
	/**
	 * Sets the path field inherited from KtabReader; the file is not checked until getContent
	 * runs.
	 */
	CmdKtabReader(String path) {
		this.path = path;
	}
	
	@Override
	public String getContent() throws IOException {
		File keyTabFile = new File(path);
		if (!keyTabFile.exists()) {
			log.error("file does not exist: " + keyTabFile.getAbsolutePath());
			return null;
		}

		// klist is looked up first in the bin directory of the running JRE.
		File binFolder = new File(System.getProperty("java.home") + File.separator + "bin");
		if (!binFolder.exists() || !binFolder.isDirectory()) {
			log.error("Searching klist in JAVA_HOME directory. Directory does not exist: " + binFolder.getAbsolutePath());
			return null;
		}

		Process proc = null;
		try {
			// exec throws IOException when the program cannot be started. The fallback then
			// resolves klist through the system PATH; if that also fails, the IOException
			// propagates to the caller.
			proc = Runtime.getRuntime().exec(new String[] { binFolder.getAbsolutePath() + File.separator + "klist", "-e", "-k", keyTabFile.getAbsolutePath() });
		} catch (IOException e) {
			log.debug("klist not found, try fallback", e);
			proc = Runtime.getRuntime().exec(new String[] { "klist", "-e", "-k", keyTabFile.getAbsolutePath() });
		}

		int retryExitCode = 10;
		boolean foundExitCode = false;

		// wait up to about one second for klist to finish
		while (retryExitCode > 0 && !foundExitCode) {
			try {
				// exitValue throws IllegalThreadStateException while the process is still running,
				// which makes it usable as a non-blocking poll.
				proc.exitValue();
				foundExitCode = true;
			} catch (IllegalThreadStateException e) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					// nothing to do
				}
			}

			retryExitCode--;
		}

		// Output is read whether or not the poll saw the process exit; readLine blocks until klist
		// closes its output. Only standard output is captured, and the result is an empty string
		// if klist printed nothing.
		StringBuilder stringBuilder = new StringBuilder();

		try (final BufferedReader b = new BufferedReader(new InputStreamReader(proc.getInputStream()));) {
			String line = null;
			
			while((line = b.readLine()) != null){
				stringBuilder.append(line);
				stringBuilder.append("\n");
			}
		}

		return stringBuilder.toString();
	}

	@Override
	public boolean containsEType(String principalName,int etypeId) throws IOException {
		String ktabString = getContent();
		if (ktabString == null) {
			return false;
		}
		int nextPrincipalPos = 0;
		// With a missing file or JRE bin folder getContent returns null, and this method then
		// answers false.
		for ( int i = 0; i < 100; i++) {
			// Example: in the text "HTTP/x@R ... type: 23\n", the principal is found, the text
			// after "type:" up to the newline is " 23", and it trims to 23. The scan then resumes
			// after that "type:" to look for the next occurrence.
			int prinNewPos = ktabString.indexOf(principalName,nextPrincipalPos);
			if (prinNewPos != -1) {
				int typePos = ktabString.indexOf("type:", prinNewPos)+"type:".length();
				nextPrincipalPos = typePos;
				int typeEndPos = ktabString.indexOf("\n",typePos);
				if (typeEndPos < 0) {
					typeEndPos = ktabString.length();
					// Setting i past the loop bound ends the scan once the last line, which has no
					// trailing newline, has been checked.
					i=1000;
				}
				int foundEtypeId = -1;
				try{	
					foundEtypeId = Integer.parseInt(ktabString.substring(typePos, typeEndPos).trim());
					if (foundEtypeId == etypeId) {
						return true;
					}
				}catch (Exception ex){
			    	// An unparsable number is logged, and the search continues with the next
			    	// occurrence.
			    	log.error(ex);
				}
			} else {
				return false; 
			}
		}
		return false;
	}

	@Override
	public boolean containsETypeKVNO(String principalName,int eTypeId, int kvno) throws Exception {
		String ktabString = getContent();
		if (ktabString == null) {
			return false;
		}
		
		int nextPrincipalPos = 0;
		
		for ( int i = 0; i < 100; i++) {
			int prinNewPos = ktabString.indexOf(principalName,nextPrincipalPos);
			if (prinNewPos != -1) {
				// Both labels are five characters long, so the offset lands just past "KVNO:".
				int kvnoPos = ktabString.indexOf("KVNO:", prinNewPos)+"type:".length();
				nextPrincipalPos = kvnoPos;
				int kvnoEndPos = ktabString.indexOf("\n",kvnoPos);
				
				if (kvnoEndPos < 0) {
					kvnoEndPos = ktabString.length();
					i = 1000;
				}
				
				int foundKvno = -1;
				
				try{	
					foundKvno = Integer.parseInt(ktabString.substring(kvnoPos,kvnoEndPos).trim());
					// The etype is taken from the first "type:" after the KVNO, and both numbers
					// must match for a true result.
					nextPrincipalPos = ktabString.indexOf("type:", kvnoPos)+"type:".length();
					int foundEtypeId = Integer.parseInt(ktabString.substring(nextPrincipalPos,ktabString.indexOf("\n",nextPrincipalPos)).trim());
					if (foundEtypeId == eTypeId && foundKvno == kvno) {
						return true;
					}
				}catch (Exception ex){
			    	log.error(ex);
				}
			} else {
				return false; 
			}
		}

		return false;
	}
}

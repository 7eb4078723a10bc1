<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="com.sytavia.evITAWeb.HelpManagement"
%><%--
	The page the main client's help opens in a window of its own: the help in the language of the
	user of the subsession "subsession" (its preference, else its language, else the system's
	default), that is help/Output/index.html for German and help/Output_<language>/index.html for
	the others.
--%><%
	String language = HelpManagement.getHelpLanguage(session, request);
	response.sendRedirect(HelpManagement.getHelpDirectoryName(language) + "/index.html");
%>

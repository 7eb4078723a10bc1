// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentCreationParameters;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IOrderByExpression;
import com.sytavia.blueline.IOverlay;
import com.sytavia.blueline.IOverlayLayer;
import com.sytavia.blueline.IProperties;
import com.sytavia.blueline.IQueryExpression;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.IQueryValueDescriptor;
import com.sytavia.blueline.ISerClassFactory;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.imagingservice.FindDirection;
import com.sytavia.blueline.imagingservice.HighlightNavigationMode;
import com.sytavia.blueline.imagingservice.IFindDescription;
import com.sytavia.blueline.imagingservice.IFindPosition;
import com.sytavia.blueline.imagingservice.IHighlightNavigator;
import com.sytavia.blueline.imagingservice.IHighlightPosition;
import com.sytavia.blueline.imagingservice.IPenaltyColor;
import com.sytavia.blueline.imagingservice.ImagingServiceException;
import com.sytavia.blueline.imagingservice.TargetFormat;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.document.DocumentID;
import com.sytavia.sedna.client.bluelineimpl.document.Overlay;
import com.sytavia.sedna.client.bluelineimpl.document.OverlayLayer;
import com.sytavia.sedna.client.bluelineimpl.document.query.OrderByExpression;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryExpression;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryParameter;
import com.sytavia.sedna.client.bluelineimpl.document.query.QueryValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.Values;
import com.sytavia.sedna.client.bluelineimpl.system.BluelineProperties;
import com.sytavia.intuitivMetaData.implementation.component.ColorDescriptor;
import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** Creates the objects of the in-memory server's client API. */
public class SEDNABluelineAdapterFactory implements ISerClassFactory {
	private static final Logger LOG = Logger.getLogger(SEDNABluelineAdapterFactory.class);
	private static final SEDNABluelineAdapterFactory INSTANCE = new SEDNABluelineAdapterFactory();

	/** Creates a factory; subclasses serve other server kinds. */
	protected SEDNABluelineAdapterFactory() {
	}

	/** Returns the factory. */
	public static ISerClassFactory getInstance() {
		return INSTANCE;
	}

	private static ImagingServiceException noImagingService() {
		return new ImagingServiceException("The in-memory document server has no imaging service.");
	}

	@Override
	public IDocumentServer getDocumentServerInstance(IProperties properties, boolean ssl) {
		String host = properties.getProperty("Global", "SeratioServerName");
		if (!DocumentServer.isThisMachine(host)) {
			LOG.error("The in-memory document server runs on this machine only; the server profile names host [" + host + "]");
			return null;
		}
		return new DocumentServer(properties);
	}

	@Override
	public IDocumentServer getDocumentServerInstance(BluelineProperties properties) {
		return getDocumentServerInstance(properties, false);
	}

	@Override
	public IProperties getPropertiesInstance() {
		return new BluelineProperties();
	}

	/** Reads settings from an ini file ([Section] lines, key=value lines); a missing file gives empty settings. */
	@Override
	public IProperties getPropertiesInstance(String iniFile) {
		BluelineProperties p = new BluelineProperties();
		Path path = iniFile == null ? null : Paths.get(iniFile);
		if (path == null || !Files.isRegularFile(path)) {
			return p;
		}
		try (BufferedReader in = Files.newBufferedReader(path, StandardCharsets.ISO_8859_1)) {
			String section = "Global";
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1).trim();
				} else if (line.contains("=") && !line.startsWith(";") && !line.startsWith("#")) {
					p.setProperty(section, line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
				}
			}
		} catch (IOException e) {
			LOG.error("Cannot read " + iniFile, e);
		}
		return p;
	}

	@Override
	public IProperties getPropertiesInstance(IProperties from) {
		return new BluelineProperties(from);
	}

	@Override
	public IDocument getDocumentInstance(ISession session, IArchiveClass archiveClass, IDatabase database, Date date) {
		return new Document((Session) session, archiveClass.getID(), database == null ? archiveClass.getDefaultDatabaseID() : database.getDatabaseID());
	}

	@Override
	public IDocument getDocumentInstance(ISession session, IArchiveClass archiveClass, IDatabase database, Date date, String fileName,
			IDescriptorMappingTable mapping, IDocumentCreationParameters parameters, Map<String, Object> values) {
		return getDocumentInstance(session, archiveClass, database, date);
	}

	@Override
	public IDocument getDocumentInstance(String databaseId, Date date, String classId, Object template, ISession session) {
		return new Document((Session) session, classId, databaseId);
	}

	@Override
	public IDocumentCreationParameters createDocumentCreationParameters() {
		return new IDocumentCreationParameters() {
			@Override
			public void setExtractMailAttachments(boolean extract) {
				// mails are stored as they are; attachments stay inside
			}

			@Override
			public void setMailImportMode(com.sytavia.blueline.metaDataComponents.MailImportMode mode) {
				// mails are stored as they are
			}
		};
	}

	@Override
	public IDocumentID getDocumentIdInstance(String id) {
		return new DocumentID(id);
	}

	@Override
	public IQueryExpression getExpressionInstance(String statement) {
		return new QueryExpression(statement);
	}

	@Override
	public IQueryExpression getExpressionInstance(IQueryExpression left, IQueryExpression right, int operator) {
		if (left == null || right == null) {
			return left == null ? right : left;
		}
		return new QueryExpression((QueryExpression) left, (QueryExpression) right, operator);
	}

	@Override
	public IQueryExpression getExpressionInstance(IQueryValueDescriptor values, int operator, int fulltextEngine) {
		return new QueryExpression((QueryValueDescriptor) values, operator);
	}

	@Override
	public IOrderByExpression getOrderByExpressionInstance() {
		return new OrderByExpression();
	}

	@Override
	public IQueryParameter getQueryParameterInstance(ISession session, String[] databases, IQueryExpression expression, Date from, Date to) {
		return new QueryParameter(session, databases, expression, from, to);
	}

	@Override
	public IQueryValueDescriptor getQueryValueDescriptorInstance(IDescriptor descriptor, int fulltextEngine) {
		return new QueryValueDescriptor((Descriptor) descriptor);
	}

	@Override
	public IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor) {
		return new ValueDescriptor((Descriptor) descriptor);
	}

	@Override
	public IValue getValueInstance(int descriptorType) {
		switch (descriptorType) {
		case 6:
		case 8:
			return new Values.DateValue();
		case 3:
			return new Values.LongValue();
		case 4:
		case 5:
			return new Values.DoubleValue();
		case 11:
			return new Values.BooleanValue();
		default:
			return new Values.StringValue();
		}
	}

	@Override
	public IColor createColor(Color color) {
		return new ColorDescriptor(color);
	}

	@Override
	public IPenaltyColor createPenaltyColor(IColor color, float penalty) {
		return value(IPenaltyColor.class, "Color", color, "Penalty", penalty);
	}

	@Override
	public IHighlightNavigator createHighlightNavigator(String highlightId, HighlightNavigationMode mode, IHighlightPosition position) {
		return value(IHighlightNavigator.class, "HighlightId", highlightId, "HighlightNavigationMode", mode, "HighlightPosition", position);
	}

	@Override
	public IHighlightPosition createHighlightPosition(int page, int index) {
		return value(IHighlightPosition.class, "PageIndex", (long) page, "IndexOnPage", (long) index);
	}

	@Override
	public Object createHighlightRenderProperties(boolean a, boolean b) {
		throw noImagingService();
	}

	@Override
	public Object createRenderProperties(int dpi, long width, long height, List<TargetFormat> formats) {
		throw noImagingService();
	}

	@Override
	public IFindDescription createFindDescription(FindDirection direction, IFindPosition position, boolean wholeWord, boolean matchCase, String text) {
		return value(IFindDescription.class, "Direction", direction, "Position", position, "WholeWord", wholeWord, "MatchCase", matchCase, "Text", text);
	}

	@Override
	public IFindPosition createFindPosition(int page, int index) {
		return value(IFindPosition.class, "PageIndex", page, "OffsetOnPage", index);
	}

	/** Returns a value object of the interface whose getters give the named values. */
	private static <T> T value(Class<T> type, Object... namesAndValues) {
		StandInBean b = new StandInBean() {
		};
		for (int i = 0; i < namesAndValues.length; i += 2) {
			b.props.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return b.as(type);
	}

	@Override
	public IOverlay getOverlayInstance(int type) {
		return Overlay.create(type);
	}

	@Override
	public IOverlayLayer getOverlayLayerInstance(IOverlay overlay) {
		return OverlayLayer.create(overlay);
	}

	@Override
	public IWatermarkContainer getWatermarkContainerInstance() {
		// an empty container: the in-memory server draws no watermarks
		return new IWatermarkContainer() {
		};
	}

	@Override
	public IQueryExpression getExpressionInstance(IDescriptor descriptor, String[] values) {
		QueryValueDescriptor v = new QueryValueDescriptor((Descriptor) descriptor);
		v.setValues(values);
		return new QueryExpression(v, 1);
	}

	@Override
	public IQueryParameter getQueryParameterInstance(String[] databases, IQueryExpression expression, Date from, Date to) {
		return new QueryParameter(null, databases, expression, from, to);
	}

	@Override
	public IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor, IValue[] values) {
		ValueDescriptor v = new ValueDescriptor((Descriptor) descriptor);
		v.setValues(values);
		return v;
	}

	@Override
	public IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor, String[] values) {
		ValueDescriptor v = new ValueDescriptor((Descriptor) descriptor);
		v.setValues(values);
		return v;
	}
}

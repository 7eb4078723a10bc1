// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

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
import com.sytavia.blueline.imagingservice.TargetFormat;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.watermark.IWatermarkContainer;
import com.sytavia.sedna.client.bluelineimpl.SEDNABluelineAdapterFactory;
import com.sytavia.sedna.client.bluelineimpl.system.BluelineProperties;
import java.awt.Color;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The class factory of ITA servers. The in-memory server has one kind of objects, so it hands
 * every request to the factory of the in-memory server.
 */
public class SERACClassFactory implements ISerClassFactory {

	private final ISerClassFactory factory = SEDNABluelineAdapterFactory.getInstance();

	@Override
	public IColor createColor(Color color) {
		return factory.createColor(color);
	}

	@Override
	public IDocumentCreationParameters createDocumentCreationParameters() {
		return factory.createDocumentCreationParameters();
	}

	@Override
	public IHighlightNavigator createHighlightNavigator(String text, HighlightNavigationMode highlightNavigationMode, IHighlightPosition highlightPosition) {
		return factory.createHighlightNavigator(text, highlightNavigationMode, highlightPosition);
	}

	@Override
	public IHighlightPosition createHighlightPosition(int number, int number2) {
		return factory.createHighlightPosition(number, number2);
	}

	@Override
	public Object createHighlightRenderProperties(boolean flag, boolean flag2) {
		return factory.createHighlightRenderProperties(flag, flag2);
	}

	@Override
	public Object createRenderProperties(int number, long value, long value2, List<TargetFormat> list) {
		return factory.createRenderProperties(number, value, value2, list);
	}

	@Override
	public IDocument getDocumentInstance(ISession session, IArchiveClass archiveClass, IDatabase database, Date date) {
		return factory.getDocumentInstance(session, archiveClass, database, date);
	}

	@Override
	public IDocument getDocumentInstance(ISession session, IArchiveClass archiveClass, IDatabase database, Date date, String text, IDescriptorMappingTable descriptorMappingTable, IDocumentCreationParameters documentCreationParameters, Map<String,Object> map) {
		return factory.getDocumentInstance(session, archiveClass, database, date, text, descriptorMappingTable, documentCreationParameters, map);
	}

	@Override
	public IDocumentServer getDocumentServerInstance(IProperties properties, boolean flag) {
		return factory.getDocumentServerInstance(properties, flag);
	}

	@Override
	public IDocumentServer getDocumentServerInstance(BluelineProperties bluelineProperties) {
		return factory.getDocumentServerInstance(bluelineProperties);
	}

	@Override
	public IQueryExpression getExpressionInstance(String text) {
		return factory.getExpressionInstance(text);
	}

	@Override
	public IQueryExpression getExpressionInstance(IQueryExpression queryExpression, IQueryExpression queryExpression2, int number) {
		return factory.getExpressionInstance(queryExpression, queryExpression2, number);
	}

	@Override
	public IQueryExpression getExpressionInstance(IQueryValueDescriptor queryValueDescriptor, int number, int number2) {
		return factory.getExpressionInstance(queryValueDescriptor, number, number2);
	}

	@Override
	public IOrderByExpression getOrderByExpressionInstance() {
		return factory.getOrderByExpressionInstance();
	}

	@Override
	public IOverlay getOverlayInstance(int number) {
		return factory.getOverlayInstance(number);
	}

	@Override
	public IOverlayLayer getOverlayLayerInstance(IOverlay overlay) {
		return factory.getOverlayLayerInstance(overlay);
	}

	@Override
	public IProperties getPropertiesInstance() {
		return factory.getPropertiesInstance();
	}

	@Override
	public IProperties getPropertiesInstance(String text) {
		return factory.getPropertiesInstance(text);
	}

	@Override
	public IProperties getPropertiesInstance(IProperties properties) {
		return factory.getPropertiesInstance(properties);
	}

	@Override
	public IQueryParameter getQueryParameterInstance(ISession session, String[] texts, IQueryExpression queryExpression, Date date, Date date2) {
		return factory.getQueryParameterInstance(session, texts, queryExpression, date, date2);
	}

	@Override
	public IQueryValueDescriptor getQueryValueDescriptorInstance(IDescriptor descriptor, int number) {
		return factory.getQueryValueDescriptorInstance(descriptor, number);
	}

	@Override
	public IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor) {
		return factory.getValueDescriptorInstance(descriptor);
	}

	@Override
	public IWatermarkContainer getWatermarkContainerInstance() {
		return factory.getWatermarkContainerInstance();
	}

	@Override
	public IFindDescription createFindDescription(FindDirection findDirection, IFindPosition findPosition, boolean flag, boolean flag2, String text) {
		return factory.createFindDescription(findDirection, findPosition, flag, flag2, text);
	}

	@Override
	public IFindPosition createFindPosition(int number, int number2) {
		return factory.createFindPosition(number, number2);
	}

	@Override
	public IPenaltyColor createPenaltyColor(IColor color, float value) {
		return factory.createPenaltyColor(color, value);
	}

	@Override
	public IDocumentID getDocumentIdInstance(String id) {
		return factory.getDocumentIdInstance(id);
	}

	@Override
	public IValue getValueInstance(int number) {
		return factory.getValueInstance(number);
	}

	@Override
	public IQueryExpression getExpressionInstance(IDescriptor descriptor, String[] values) {
		return factory.getExpressionInstance(descriptor, values);
	}

	@Override
	public IQueryParameter getQueryParameterInstance(String[] databases, IQueryExpression expression, Date from, Date to) {
		return factory.getQueryParameterInstance(databases, expression, from, to);
	}

	@Override
	public IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor, IValue[] values) {
		return factory.getValueDescriptorInstance(descriptor, values);
	}

	@Override
	public IDocument getDocumentInstance(String databaseId, Date date, String classId, Object template, ISession session) {
		return factory.getDocumentInstance(databaseId, date, classId, template, session);
	}

	@Override
	public IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor, String[] values) {
		return factory.getValueDescriptorInstance(descriptor, values);
	}
}

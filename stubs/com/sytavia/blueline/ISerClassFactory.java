// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline;

import com.sytavia.blueline.imagingservice.FindDirection;
import com.sytavia.blueline.imagingservice.IFindDescription;
import com.sytavia.blueline.imagingservice.IFindPosition;
import com.sytavia.blueline.imagingservice.IPenaltyColor;

import com.sytavia.blueline.watermark.IWatermarkContainer;

import com.sytavia.blueline.imagingservice.HighlightNavigationMode;
import com.sytavia.blueline.imagingservice.IHighlightNavigator;
import com.sytavia.blueline.imagingservice.IHighlightPosition;
import com.sytavia.blueline.imagingservice.TargetFormat;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IColor;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.sedna.client.bluelineimpl.system.BluelineProperties;
import java.awt.Color;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Stand-in for ISerClassFactory. */
public interface ISerClassFactory {
	/** Creates color. */
	IColor createColor(Color color);

	/** Creates document creation parameters. */
	IDocumentCreationParameters createDocumentCreationParameters();

	/** Creates highlight navigator. */
	IHighlightNavigator createHighlightNavigator(String text, HighlightNavigationMode highlightNavigationMode, IHighlightPosition highlightPosition);

	/** Creates highlight position. */
	IHighlightPosition createHighlightPosition(int number, int number2);

	/** Creates highlight render properties. */
	Object createHighlightRenderProperties(boolean flag, boolean flag2);

	/** Creates render properties. */
	Object createRenderProperties(int number, long value, long value2, List<TargetFormat> list);

	/** Returns the document instance. */
	IDocument getDocumentInstance(ISession session, IArchiveClass archiveClass, IDatabase database, Date date);

	/** Returns the document instance. */
	IDocument getDocumentInstance(ISession session, IArchiveClass archiveClass, IDatabase database, Date date, String text, IDescriptorMappingTable descriptorMappingTable, IDocumentCreationParameters documentCreationParameters, Map<String,Object> map);

	/** Returns the document server instance. */
	IDocumentServer getDocumentServerInstance(IProperties properties, boolean flag);

	/** Returns the document server instance. */
	IDocumentServer getDocumentServerInstance(BluelineProperties bluelineProperties);

	/** Returns the expression instance. */
	IQueryExpression getExpressionInstance(String text);

	/** Returns the expression instance. */
	IQueryExpression getExpressionInstance(IQueryExpression queryExpression, IQueryExpression queryExpression2, int number);

	/** Returns the expression instance. */
	IQueryExpression getExpressionInstance(IQueryValueDescriptor queryValueDescriptor, int number, int number2);

	/** Returns the order by expression instance. */
	IOrderByExpression getOrderByExpressionInstance();

	/** Returns the overlay instance. */
	IOverlay getOverlayInstance(int number);

	/** Returns the overlay layer instance. */
	IOverlayLayer getOverlayLayerInstance(IOverlay overlay);

	/** Returns the properties instance. */
	IProperties getPropertiesInstance();

	/** Returns the properties instance. */
	IProperties getPropertiesInstance(String text);

	/** Returns the properties instance. */
	IProperties getPropertiesInstance(IProperties properties);

	/** Returns the query parameter instance. */
	IQueryParameter getQueryParameterInstance(ISession session, String[] texts, IQueryExpression queryExpression, Date date, Date date2);

	/** Returns the query value descriptor instance. */
	IQueryValueDescriptor getQueryValueDescriptorInstance(IDescriptor descriptor, int number);

	/** Returns the value descriptor instance. */
	IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor);

	/** Returns the watermark container instance. */
	IWatermarkContainer getWatermarkContainerInstance();

	/** Creates find description. */
	IFindDescription createFindDescription(FindDirection findDirection, IFindPosition findPosition, boolean flag, boolean flag2, String text);

	/** Creates find position. */
	IFindPosition createFindPosition(int number, int number2);

	/** Creates penalty color. */
	IPenaltyColor createPenaltyColor(IColor color, float value);

	/** Returns the document id instance. */
	IDocumentID getDocumentIdInstance(String id);

	/** Returns the value instance. */
	IValue getValueInstance(int number);

	/** Creates a condition: the descriptor has one of the values. */
	IQueryExpression getExpressionInstance(IDescriptor descriptor, String[] values);

	/** Creates search parameters without a session. */
	IQueryParameter getQueryParameterInstance(String[] databases, IQueryExpression expression, Date from, Date to);

	/** Creates a descriptor with values. */
	IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor, IValue[] values);

	/** Creates a new document of a class in a database. */
	IDocument getDocumentInstance(String databaseId, Date date, String classId, Object template, ISession session);

	/** Creates a descriptor with values in server format. */
	IValueDescriptor getValueDescriptorInstance(IDescriptor descriptor, String[] values);
}

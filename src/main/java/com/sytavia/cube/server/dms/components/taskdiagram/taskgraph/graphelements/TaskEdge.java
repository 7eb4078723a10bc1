/*
 * Builds the drawing data for one edge of a task diagram from a workflow transition: the IDs of
 * its source and destination task definitions, where the line leaves and enters each node, its
 * bend points and the label shown on it. The constructor computes all of this once, and the
 * getters then hand out the stored values. Anchors are fractions of a node's width and height.
 * They come from the transition's GUI data when it exists and otherwise stay at bottom-center for
 * the start and top-center for the end. The label depends on whether the transition is an
 * ITransition, which may add a decision's text, or another ITransitionBase.
 */
package com.sytavia.cube.server.dms.components.taskdiagram.taskgraph.graphelements;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.bpm.IDecisionDefinition;
import com.sytavia.blueline.bpm.ITaskDefinition;
import com.sytavia.blueline.bpm.ITransition;
import com.sytavia.blueline.bpm.ITransitionBase;
import com.sytavia.blueline.bpm.ITransitionGUIData;
import com.sytavia.cube.server.session.objects.WebSession;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

public class TaskEdge
{
	public static final String ANCHOR_END = "ANCHOR_END";
	public static final String ANCHOR_START = "ANCHOR_START";
	public static final String FROMID = "FROM_ID";
	public static final String INTERMEDIATE_POINTS = "INTERMEDIATE_POINTS";
	public static final String LABEL = "LABEL";
	public static final Object TOOLTIP = "TOOLTIP";
	public static final String NAME = "NAME";
	public static final String TOID = "TO_ID";
	private static final String EMPTY_STRING = "";
	private static Logger log = Logger.getLogger(TaskEdge.class);
	private static final String SLASH = "/ ";
	/**
	 * The defaults equal what convertToDirection gives at 50 percent: TOP for the end (0.5, 0.0)
	 * and BOTTOM for the start (0.5, 1.0).
	 */
	private Pair<Double,Double> anchorEnd = new ImmutablePair<Double, Double>(0.5, 0.0);
	private Pair<Double,Double> anchorStart = new ImmutablePair<Double, Double>(0.5, 1.0);
	private String baseLabel;
	private String destination;
	/**
	 * Text returned by getLabel; both label paths in initDisplayLabel replace it with a non-null
	 * string.
	 */
	private String displayLabel = EMPTY_STRING;
	/**
	 * Stays 0 when the transition has no GUI data, and the bend points are divided by it.
	 */
	private int dpi = 0;
	private List<Pair<Double, Double>> intermediatePoints = new ArrayList<Pair<Double,Double>>();
	private String labelFromDecision;
	private String source;
	private ITransitionBase transition;

	public TaskEdge(WebSession session, ITransitionBase transition)
	{
		ITaskDefinition sourceTaskDefinition = transition.getSourceTaskDefinition();
		ITaskDefinition destinationTaskDefinition = transition.getDestinationTaskDefinition();
		this.transition=transition; 
		source=sourceTaskDefinition.getID();
		destination=destinationTaskDefinition.getID();
		ITransitionGUIData guiData = transition.getGUIData();
		if(guiData!=null)
		{
			// dpi must be set before updateEdgeVisualData, because updateIntermediatePoints
			// divides each point by it.
			dpi = guiData.getDpi();
			
			updateEdgeVisualData(guiData);
		}
		// Runs whether or not GUI data exists, so every edge gets a label.
		initDisplayLabel(session);
	}

	public Pair<Double, Double> getAnchorEnd() {
		return anchorEnd;
	}

	public Pair<Double, Double> getAnchorStart() {
		return anchorStart;
	}

	public int getDpi() {
		return dpi;
	}

	public String getFromId() {
		return source;
	}

	/**
	 * Returns the live list held by this edge, so anything added through it changes the edge.
	 */
	public List<Pair<Double, Double>> getIntermediatePoints() {
		return intermediatePoints;
	}

	public String getLabel() {
		return this.displayLabel;
	}

	public String getToId() {
		return destination;
	}

	public ITransitionBase getTransition() {
		return this.transition;
	}

	public void setAnchorEnd(Pair<Double, Double> anchorEnd) {
		this.anchorEnd = anchorEnd;
	}

	public void setAnchorStart(Pair<Double, Double> anchorStart) {
		this.anchorStart = anchorStart;
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	/**
	 * Turns a side of the node plus a percentage along that side into an (x, y) fraction of the
	 * node's box, with x growing to the right and y growing downward. For example, LEFT at 25
	 * gives (0.0, 0.25) and BOTTOM at 80 gives (0.8, 1.0). A null side or an unlisted constant
	 * returns null, which the callers treat as keeping the default anchor.
	 */
	private Pair<Double,Double> convertToDirection(com.sytavia.blueline.bpm.TaskEdge edge, int positionPercent)
	{
		ImmutablePair<Double, Double> pair = null;
		double d = ((double)positionPercent) / 100D;
		
		if(edge!=null)
		{
			switch (edge) {
			case BOTTOM:
				pair = new ImmutablePair<Double, Double>(d, 1D);
				break;
			case LEFT:
				pair = new ImmutablePair<Double, Double>(0D, d);
				break;
			case RIGHT:
				pair = new ImmutablePair<Double, Double>(1D, d);
				break;
			case TOP:
				pair = new ImmutablePair<Double, Double>(d, 0D);
				break;
			default:
				break;
			}
		}
		
		return pair;
	}

	/**
	 * Joins the transition's own text and the decision text with "/ ", so "Approve" and "Yes" give
	 * "Approve/ Yes". If only one is present it is used as is, and if neither is present the label
	 * is empty.
	 */
	private String createTransitionLabel() {
		StringBuilder labelBuilder = new StringBuilder();
		if (baseLabel != null) {
			labelBuilder.append(baseLabel);
			if(labelFromDecision!=null)
			{
			labelBuilder.append(SLASH).append(labelFromDecision);
			}
		}
		else if (labelFromDecision!=null){
			labelBuilder.append(labelFromDecision);
		}
		return labelBuilder.toString();
	}

	private void initDisplayLabel(WebSession session) {
		ISession blueLineSession = session.getDMSSession().getSession();
		// Only ITransition carries a decision definition; every other transition kind uses just
		// its own display string.
		if (transition instanceof ITransition) {
			initDisplayLabelOfTransition(blueLineSession);
		}
		else {
			initDisplayLabelOfDependency(blueLineSession);
		}
	}

	private void initDisplayLabelOfDependency(ISession blueLineSession) {
		try
		{
			this.baseLabel = this.transition.getDisplayString(blueLineSession);
		}
		catch (BlueLineException e)
		{
			log.error(EMPTY_STRING, e);
		}
		// A failed or null lookup falls back to an empty label.
		if(this.baseLabel==null)
		{
			this.baseLabel = EMPTY_STRING;
		}
		this.displayLabel = this.baseLabel;
	}

	private void initDisplayLabelOfTransition(ISession blueLineSession) {
		IDecisionDefinition decisionDefinition = ((ITransition)this.transition).getDecisionDefinition();
		if(decisionDefinition!=null)
		{
			this.labelFromDecision = decisionDefinition.getDisplayString(blueLineSession);
		}
	
	try
		{
		this.baseLabel = transition.getDisplayString(blueLineSession);
		}
		catch (BlueLineException e)
		{
			log.error(EMPTY_STRING,e);
		}
		// baseLabel may still be null here if the lookup threw; createTransitionLabel handles that
		// case.
		this.displayLabel = createTransitionLabel();
	}

	private void updateAnchorFinish(ITransitionGUIData guiData) {
		int endPosition = guiData.getAnchorEndPosition();
		Pair<Double,Double> endPair = convertToDirection(guiData.getAnchorEndEdge(), endPosition);
		if(endPair!=null)
		{
			this.anchorEnd=endPair;
		}
	}

	private void updateAnchorStart(ITransitionGUIData guiData) {
		int startPosition = guiData.getAnchorStartPosition();
		Pair<Double,Double> startPair = convertToDirection(guiData.getAnchorStartEdge(), startPosition);
		if(startPair!=null)
		{
			this.anchorStart=startPair;
		}
	}

	/**
	 * Each anchor update keeps its current value when the GUI data names no side.
	 */
	private void updateEdgeVisualData(ITransitionGUIData guiData) {
		updateAnchorStart(guiData);
		updateAnchorFinish(guiData);
		updateIntermediatePoints(guiData);
	}

	/**
	 * Converts stored bend points to inches by dividing by dpi and appends them in the given
	 * order; for example, (192, 96) at 96 dpi becomes (2.0, 1.0).
	 */
	private void updateIntermediatePoints(ITransitionGUIData guiData)
	{
		List<Point2D.Double> points = guiData.getPoints();
		if(points!=null)
		{
			for (Point2D.Double p : points)
			{
				double x = p.getX()/dpi;
				double y = p.getY()/dpi;
				ImmutablePair<Double, Double> immu = new ImmutablePair<Double, Double>(x, y);
				this.intermediatePoints.add(immu);
			}
		}
	}
}

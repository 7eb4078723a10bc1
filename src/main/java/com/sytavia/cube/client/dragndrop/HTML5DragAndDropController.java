/*
 * Wires GWT widgets into browser HTML5 drag and drop for the application's own items, for dropped
 * URLs and for dropped files or folders. A drag source, made draggable by makeDragable or started
 * from a smart grid, builds a DragItemInfo, stamps it with sub session, server and system, and
 * stores its string form and allowed effect as properties of the start window, so drop targets in
 * any window of the session read the same drag. Drop targets registered by makeDroppable, or
 * reached through the smart grid callbacks, route dragenter and dragover into onDragOverEvent,
 * which picks a DropEffect and updates a floating label and the drop-possible style. A drop hands
 * items, files or folders to the DropListener, and dragend clears the stored drag string. All
 * state is static and shared by every drag in the window.
 */
package com.sytavia.cube.client.dragndrop;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.dom.client.DataTransfer;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Node;
import com.google.gwt.dom.client.Style;
import com.google.gwt.dom.client.Style.Display;
import com.google.gwt.dom.client.Style.Position;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.dom.client.Style.Visibility;
import com.google.gwt.event.dom.client.DragDropEventBase;
import com.google.gwt.event.dom.client.DragEndEvent;
import com.google.gwt.event.dom.client.DragEndHandler;
import com.google.gwt.event.dom.client.DragEnterEvent;
import com.google.gwt.event.dom.client.DragEnterHandler;
import com.google.gwt.event.dom.client.DragLeaveEvent;
import com.google.gwt.event.dom.client.DragLeaveHandler;
import com.google.gwt.event.dom.client.DragOverEvent;
import com.google.gwt.event.dom.client.DragOverHandler;
import com.google.gwt.event.dom.client.DragStartEvent;
import com.google.gwt.event.dom.client.DragStartHandler;
import com.google.gwt.event.dom.client.DropEvent;
import com.google.gwt.event.dom.client.DropHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import java.util.Arrays;
import com.sytavia.cube.client.dragndrop.DragItemInfo.DargItems;
import com.sytavia.cube.client.dragndrop.DragItemInfo.DragItem;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.recordsmanager.RecordComponent;
import com.sytavia.cube.client.recordsmanager.RecordTree;
import com.sytavia.cube.client.recordsmanager.subTabs.IRecordTab;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.tree.BasicTreeItem;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.BrowserHelper;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.filedrop.DataTransferFolder;
import com.sytavia.cubeHelper.client.ui.filedrop.File;
import com.sytavia.cubeHelper.client.ui.filedrop.FileList;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.ArrayList;
import java.util.List;

public class HTML5DragAndDropController
{
	/**
	 * Custom data type written on dragstart where supported; at drop, a non-empty value under it
	 * marks the drag as internal, so checkURLDragNDropEvent does not read URL data for it.
	 */
	private static final String APPLICATION_WEBCUBE = "application/webcube";
	/**
	 * Files kept through setDroppedFiles; the getters report an empty list the same as null.
	 */
	private static FileList droppedFiles = null;
	/**
	 * Panel used by setDragImage as the drag image in non-IE browsers; the static block makes it
	 * hidden, absolute and 1x1 pixel.
	 */
	private static AbsolutePanel emptyDiv = new AbsolutePanel();

	/**
	 * Floating label that shows the drop text near the pointer; setDropEffect attaches it lazily
	 * on the first dragover and onDropEvent detaches it again.
	 */
	private static Label dragAndDropInfoLabel = new Label();

	/**
	 * When false, logDragItemInfo returns at once; the class never changes it.
	 */
	private static boolean activateLogging = false;
	/**
	 * Parsed form of infoString, cached so onDragOverEvent parses the start-window string only
	 * when it changes; both are reset when no internal drag is present.
	 */
	private static DragItemInfo info = null;
	private static String infoString = null;
	private static long lastDragOverEventRun = 0;
	/**
	 * CSS class put on a drop target while a COPY or MOVE drop would be accepted there.
	 */
	private static final String STYLE_DROP_POSSIBLE = "drop-possible";
	/**
	 * CSS class that makeDroppable puts on every container it registers.
	 */
	public static final String HAS_DROP_LISTENER = "has-drop-listener";

	/**
	 * Folder kept through setDroppedFolder; clearDroppedFiles resets it together with the files.
	 */
	private static DataTransferFolder droppedFolder;
	/**
	 * Set true together with adding the drop-possible style, and false when setDropEffect removes
	 * the style, when the effect is NONE, or when onDragOverEvent gets a null listener; read
	 * through isDropPossible.
	 */
	private static boolean dropPossible;

	/**
	 * Only static members exist, so no instance is made.
	 */
	private HTML5DragAndDropController()
	{
	}
	/**
	 * Prepares the floating label and the empty drag image once, when the class is loaded.
	 */
	static
	{
		// Absolute position lets RootPanel place and move the label at page coordinates.
		dragAndDropInfoLabel.getElement().getStyle()
				.setPosition(Position.ABSOLUTE);
		dragAndDropInfoLabel.setStyleName("cube-tooltip");

		// invisible 1x1 element used as an empty drag image
		emptyDiv.getElement().setInnerText("a");
		Style style = emptyDiv.getElement().getStyle();
		style.setVisibility(Visibility.HIDDEN);
		style.setPosition(Position.ABSOLUTE);
		style.setWidth(1, Unit.PX);
		style.setHeight(1, Unit.PX);
		
		dropPossible = false;

	}

	/**
	 * Reports the static flag kept by the dragover logic, not a fresh check of any widget.
	 */
	public static boolean isDropPossible()
	{
		return dropPossible;
	}
	
	/**
	 * When this is false, makeDragable and makeDroppable return empty lists and the smart grid
	 * callbacks do nothing.
	 */
	public static boolean isHTML5DragAndDropSupported()
	{
		return DragDropEventBase.isSupported();
	}

	/**
	 * Parses the drag string stored in the start window; returns null when no string is stored
	 * there.
	 */
	private static DragItemInfo getDragItemInfo()
	{
		String dragItemString = getDragItemInfoFromStartWindow();
		if (dragItemString != null)
		{
			return new DragItemInfo(dragItemString);
		}
		return null;
	}

	/**
	 * The start window is the first window of the session, the one without opener.
	 */
	private static native JavaScriptObject getStartWindow() /*-{
		var w = $wnd;
		while (w.opener && w.opener !== w && !w.opener.closed) {
			w = w.opener;
		}
		return w;
	}-*/;

	private static native String getDragItemInfoImpl() /*-{
		return $wnd.cubeDragItemInfo ? $wnd.cubeDragItemInfo : null;
	}-*/;

	/**
	 * Writes the drag text under "Text" so drops outside the application still get readable data,
	 * adds the custom type with "{}" where the browser allows it, and stores the info string on
	 * the current window; a null DataTransfer skips only the first two steps.
	 */
	private static void setDragItemInfo(Event event,
			DragItemInfo dargItemsInfo)
	{
		DataTransfer dataTransfer = event.getDataTransfer();
		if (dataTransfer != null)
		{
			dataTransfer.setData("Text", dargItemsInfo.getDragText());
			
			if (isApplicationMimeTypeSupported())
			{
				dataTransfer.setData(APPLICATION_WEBCUBE, "{}");
			}
		}
		setDragItemInfoImpl(dargItemsInfo.toString());
	}

	private static native void setDragItemInfoImpl(String dragItemInfoString) /*-{
		$wnd.cubeDragItemInfo = dragItemInfoString;
	}-*/;

	/**
	 * Starts a drag only when at least one item has a type other than UNDEFINED; otherwise the
	 * native drag is cancelled. The allowed effect is COPY, widened to COPY_MOVE_SAME when the
	 * info has a parent with a non-empty id, so dropping back onto that parent can move instead of
	 * copy.
	 */
	static void onDragStartEvent(DragItemInfo dragItemInfo, Event event)
	{
		boolean hasDefinedItem = false;
		for (int i = 0; i < dragItemInfo.getDragItems().size(); i++)
		{
			if (dragItemInfo.getDragItems().getItem(i).getType() != DragItemType.UNDEFINED)
			{
				hasDefinedItem = true;
				break;
			}
		}

		if (hasDefinedItem)
		{
			EffectAllowed effectAllowed = EffectAllowed.COPY;
			if (dragItemInfo.getParent() != null
					&& dragItemInfo.getParent().getId() != null
					&& !dragItemInfo.getParent().getId().isEmpty())
			{
				effectAllowed = EffectAllowed.COPY_MOVE_SAME;
			}
			// onStartDragEvent reads the event's DataTransfer and the login object, so both must
			// be present here.
			onStartDragEvent(event, dragItemInfo, effectAllowed);
			RootPanel.get().addStyleName("drag-status-panel-active");
			if (event != null)
			{
				// Stopping propagation keeps draggable ancestors from starting their own drag for
				// the same gesture.
				event.stopPropagation();
			}
		}
		else if (event != null)
		{
			// Cancelling dragstart aborts the native drag, so a set made only of UNDEFINED items
			// is never dragged.
			event.preventDefault();
		}
	}

	/**
	 * Same as the three-argument form, with no tree item passed to the touch path.
	 */
	public static List<HandlerRegistration> makeDragable(final Widget widget,
			final DragItemInfoAsyncCallback dragHandler)
	{
		return makeDragable(widget, dragHandler, null);
	}

	/**
	 * Adds touch support, sets the draggable attribute and registers dragstart and dragend
	 * handlers; the caller owns the returned registrations and removes them to undo this. A null
	 * widget or callback gives an empty list.
	 */
	public static List<HandlerRegistration> makeDragable(final Widget widget,
			final DragItemInfoAsyncCallback dragHandler, BasicTreeItem treeItem)
	{
		List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();

		if (isHTML5DragAndDropSupported())
		{
			if (widget == null || dragHandler == null)
			{
				return handlers;
			}

			HTML5DragAndDropControllerTouchPath.makeDragableTouchSupport(handlers, widget,
					dragHandler, treeItem);

			// Without draggable="true" the browser fires no dragstart for most elements.
			widget.getElement().setDraggable(Element.DRAGGABLE_TRUE);

			handlers.add(widget.addDomHandler(new DragStartHandler()
			{
				@Override
				public void onDragStart(DragStartEvent event)
				{
					// The callback is asked for a fresh DragItemInfo on every dragstart, so the
					// items match the widget's state at that moment.
					onDragStartEvent(dragHandler.getDragItemInfo(),
							Event.as(event.getNativeEvent()));
				}
			}, DragStartEvent.getType()));
			handlers.add(widget.addDomHandler(new DragEndHandler()
			{
				@Override
				public void onDragEnd(DragEndEvent event)
				{
					onDragEndEvent(Event.as(event.getNativeEvent()));
				}
			}, DragEndEvent.getType()));
		}

		return handlers;
	}

	/**
	 * Gives null when there is no DataTransfer; onDragEndEvent only logs the value.
	 */
	public native static String getDropEffect(DataTransfer dataTransfer) /*-{
		return dataTransfer ? dataTransfer.dropEffect : null;
	}-*/;

	/**
	 * A missing or empty stored string gives NONE, which leads getDropEffect to NONE except for
	 * the node move case of an inner drop.
	 */
	private static EffectAllowed getAllowedEffect()
	{

		String effectAllowed = getEffectAllowed();

		if (effectAllowed != null && !effectAllowed.isEmpty())
		{
			return EffectAllowed.fromValue(effectAllowed);
		}
		return EffectAllowed.NONE;

	}

	/**
	 * Reads the effects the running drag allows, as kept in the start window by setEffectAllowed.
	 */
	private native static String getEffectAllowed() /*-{
		var w = @com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()();
		return w.cubeDragEffectAllowed ? w.cubeDragEffectAllowed : null;
	}-*/;

	/**
	 * The string form is set on the DataTransfer when one exists and always stored in the start
	 * window, where getEffectAllowed reads it back during dragover and drop, even in another
	 * window.
	 */
	public static void setEffectAllowed(DataTransfer dataTransfer,
			EffectAllowed effectAllowed)
	{
		setEffectAllowed(dataTransfer, effectAllowed.getValue());
	}

	public native static void setEffectAllowed(DataTransfer dataTransfer,
			String effectAllowed) /*-{
		if (dataTransfer) {
			dataTransfer.effectAllowed = effectAllowed;
		}
		@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()().cubeDragEffectAllowed = effectAllowed;
	}-*/;

	/**
	 * With more than one item the multiple-element texts are formatted with the count, so 3 items
	 * and MOVE give the move text for 3; zero or one item uses the single texts. A null info or an
	 * effect other than COPY or MOVE gives "", which hides the label.
	 */
	public static String getDropText(DragItemInfo dragItemInfo,
			DropEffect dropEffect)
	{
		String result = "";
		if (dragItemInfo != null)
		{
			int elements = dragItemInfo.getDragItems().size();
			if (elements > 1)
			{
				if (dropEffect == DropEffect.COPY)
				{
					result = MessageFormat.format(Intl.getIntl()
							.TXT_DROP_TOOLTIP_COPY_MULTIPLE_ELEMENTS(),
							elements);
				}
				else if (dropEffect == DropEffect.MOVE)
				{
					result = MessageFormat.format(Intl.getIntl()
							.TXT_DROP_TOOLTIP_MOVE_MULTIPLE_ELEMENTS(),
							elements);
				}
			}
			else
			{
				if (dropEffect == DropEffect.COPY)
				{
					result = Intl.getIntl()
							.TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT();
				}
				else if (dropEffect == DropEffect.MOVE)
				{
					result = Intl.getIntl()
							.TXT_DROP_TOOLTIP_MOVE_SINGLE_ELEMENT();
				}
			}
		}
		return result;
	}


	/**
	 * The label sits 20 px right of and 10 px below the pointer, so a pointer at (100, 200) puts
	 * it at (120, 210). It shows only when showText is set, the text is not blank and the effect
	 * is COPY or MOVE; then the widget style and the DataTransfer drop effect follow the effect.
	 */
	public static void setDropEffect(Widget widget, DragOverInformation pFolderDragOverInformation, int clientX, int clientY)
	{
		DataTransfer dataTransfer = pFolderDragOverInformation
				.getEvent()
				.getDataTransfer();

		int absoluteLeft = clientX + 20;
		int absoluteTop = clientY + 10;

		attachIfNecessary(dragAndDropInfoLabel, absoluteLeft, absoluteTop);

		if (pFolderDragOverInformation.isShowText() && !StringHelper.isBlank(pFolderDragOverInformation.getDragOverText())
				&& (pFolderDragOverInformation.getDropEffect() == DropEffect.COPY || pFolderDragOverInformation.getDropEffect() == DropEffect.MOVE))
		{
			if (dragAndDropInfoLabel.isVisible())
			{
				// Moving only on a changed position avoids style writes on each of the many
				// dragover events.
				if (dragAndDropInfoLabel.getAbsoluteLeft() != absoluteLeft
						|| dragAndDropInfoLabel.getAbsoluteTop() != absoluteTop)
				{
					RootPanel.get().setWidgetPosition(dragAndDropInfoLabel,
							absoluteLeft, absoluteTop);
				}
			}
			else
			{
				dragAndDropInfoLabel.setVisible(true);
			}

			String dragOverText = pFolderDragOverInformation.getDragOverText();
			// Same reason as the position check: the text is rewritten only when it differs.
			if (!dragOverText.equals(dragAndDropInfoLabel.getText()))
			{
				dragAndDropInfoLabel.setText(dragOverText);
			}
		}
		else
		{
			if (dragAndDropInfoLabel.isVisible())
			{
				dragAndDropInfoLabel.setVisible(false);
			}
		}

		// The class string is read once and handed to setDropPossibleEffect for its contains
		// check.
		String styles = widget.getStyleName();
		if (pFolderDragOverInformation.getDropEffect() == DropEffect.COPY)
		{
			setDropPossibleEffect(widget, pFolderDragOverInformation,
					dataTransfer, styles);

		}
		else if (pFolderDragOverInformation.getDropEffect() == DropEffect.MOVE)
		{
			setDropPossibleEffect(widget, pFolderDragOverInformation,
					dataTransfer, styles);
		}
		else
		{
			// For NONE the style and flag are reset, and setDropEffect leaves the event
			// uncancelled, so the browser refuses the drop.
			if (styles.contains(STYLE_DROP_POSSIBLE))
			{
				widget.removeStyleName(STYLE_DROP_POSSIBLE);
				dropPossible = false;
			}
			setDropEffect(dataTransfer, pFolderDragOverInformation.getEvent(),
					DropEffect.NONE);
		}

	}

	/**
	 * The widget is added at the given position only when not yet attached; after that
	 * setDropEffect moves it with setWidgetPosition.
	 */
	private static void attachIfNecessary(Widget panel, int left, int top)
	{
		if (!panel.isAttached())
		{
			RootPanel.get().add(panel, left, top);
		}
	}

	/**
	 * The drop-possible style is added only once, and dropPossible is set alongside it. The
	 * browser is shown the effect of the drop (COPY or MOVE), which the drag's allowed effect
	 * permits; an effect it does not permit makes the browser refuse the drop.
	 */
	private static void setDropPossibleEffect(Widget widget,
			DragOverInformation folderDragOverInformation,
			DataTransfer dataTransfer, String styleName)
	{
		// A null style string skips the style and flag update; the drop effect is still applied
		// below.
		if (styleName != null)
		{
			if (!styleName.contains(STYLE_DROP_POSSIBLE))
			{
				widget.addStyleName(STYLE_DROP_POSSIBLE);
				dropPossible = true;
			}
		}

		setDropEffect(dataTransfer, folderDragOverInformation.getEvent(),
				folderDragOverInformation.getDropEffect());
	}

	/**
	 * For COPY or MOVE the event is cancelled, by returnValue false on IE and by stopPropagation
	 * and preventDefault elsewhere; a cancelled dragover is what marks the target as accepting the
	 * drop. For NONE only the dropEffect is written.
	 */
	public static void setDropEffect(DataTransfer dataTransfer, Event event,
			DropEffect dropEffect)
	{
		CubeDOM.setDropEffectNative(dataTransfer, dropEffect.getValue());

		if (dropEffect != DropEffect.NONE)
		{
			if (BrowserHelper.isIE())
			{
				setReturnValue(event, false);
			}
			else
			{
				cancelEvent(event);
			}
		}

	}

	/**
	 * The drag item info is kept in the start window, so a drop in another window of the session
	 * sees what was dragged.
	 */
	public static native String getDragItemInfoFromStartWindow() /*-{
		var w = @com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()();
		return w.cubeStartWindowDragItemInfo ? w.cubeStartWindowDragItemInfo : null;
	}-*/;

	public static native void setDragItemInfoToStartWindow(String dragItemInfo) /*-{
		@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()().cubeStartWindowDragItemInfo = dragItemInfo;
	}-*/;

	/**
	 * True only when every item's type ordinal is in possibleDragElements; allowed {2, 5} with
	 * item ordinals 5 then 3 fails on the second item. The array is sorted in place, as
	 * binarySearch requires, and a negative result means not found. Each item is reported to
	 * DragControler before its test, so items after a rejected one are not reported; an empty item
	 * list gives true.
	 */
	public static boolean isPossibleDragOnEvent(int[] possibleDragElements,
			DragItemInfo dragItemInfo)
	{
		for (int i = 0; i < dragItemInfo.getDragItems().size(); i++)
		{
			DragItem item = dragItemInfo.getDragItems().getItem(i);

			int itemTypeNumber = item.getType().ordinal();
			DragControler.setDragMode(itemTypeNumber);
			DragControler.addID(item.getId());

			Arrays.sort(possibleDragElements);
			if (Arrays.binarySearch(possibleDragElements, itemTypeNumber) <= -1)
			{
				return false;
			}

		}

		return true;
	}

	/**
	 * Looks up the grid by tab session id, builds the item info from it and starts the drag with
	 * the grid's allowed effect; with no grid for that id nothing happens. It returns true in
	 * every case.
	 */
	public static boolean startDragEventFromSmartGrid(String id, int type,
			String parentId, String nodeId, int typeParent,
			String tabSessionIdGlob, Event event)
	{

		if (isHTML5DragAndDropSupported())
		{
			SmartGrid occupant = MainEntryPoint.get().getCache()
					.getGrid(tabSessionIdGlob);
			if (occupant instanceof SmartGrid)
			{
				SmartGrid grid = occupant;
				onStartDragEvent(event,
						createDragItemInfoFromSmartGrid(grid, id, type,
								parentId, nodeId, typeParent,
								tabSessionIdGlob),
						grid.getEffectAllowedForSmartGrid(parentId,
								tabSessionIdGlob));
			}
		}

		return true;
	}

	/**
	 * When the dragged row is among the selected values every selected element becomes an item, so
	 * dragging one row of a selection drags all of it; otherwise only that row is dragged. The
	 * parent type decides which refresh is registered in the start window for after the drop.
	 */
	public static DragItemInfo createDragItemInfoFromSmartGrid(SmartGrid grid,
			String id, int type, String parentId, String sourceNodeId,
			int typeParent, String tabSessionIdGlob)
	{
		DragItemInfo result = new DragItemInfo();

		LoginReturnObject loginReturnObject = MainEntryPoint.get().getCache()
				.getLoginReturnObject();
		// The drop text is the row id only when the login object allows copy links.
		if (loginReturnObject != null && loginReturnObject.isCanShowCopyLink())
		{
			result.setDropText(id);
		}

		DragItemType itemTypeParent = DragItemType.fromValue(typeParent);

		if (grid.getSelectedValues().contains(id))
		{
			for (SmartGridElement e : grid.getSelectedGridElements())
			{

				DragItem item = new DragItem();
				item.setId(e.getInformationObjectId());
				item.setType(DragItemType.fromValue(e
						.getInformationObjectType()));
				result.getDragItems().add(item);
			}
		}
		else
		{
			DragItem item = new DragItem();
			item.setId(id);
			item.setType(DragItemType.fromValue(type));
			result.getDragItems().add(item);
		}

		switch (itemTypeParent)
		{
		// A folder shown in a record tab refreshes the selected record node; any other folder
		// owner reloads the grid.
		case FOLDER:
			CubeTab cubeTab = CubeTab.getCubeTab(tabSessionIdGlob);
			if (cubeTab instanceof IRecordTab)
			{
				IRecordTab tab = (IRecordTab) cubeTab;
				RecordComponent recordComponent = tab.getRecordComponent();
				String selectedNodeId = recordComponent.getSelectedRecordNode()
						.getNodeId();
				registerUpdateSourceNode(recordComponent, selectedNodeId);
			}
			else
			{
				registerRefreshGrid(grid);
			}
			break;

		case WORKITEM:
		case TASK:
			registerRefreshGrid(grid);
			break;

		case DIRECTORY_PRIVATE:
		case DIRECTORY_PUBLIC:
			registerRefreshGrid(grid);
			break;
		// These parent types register no refresh here.
		case DIRECTORY_NODE:
		case FOLDER_NODE:
		case URL:
		case UNDEFINED:
		default:
			break;
		}

		// Parent item and source node id are what getDropEffect and getDropEffectForInnerDrop
		// compare against the drop target.
		DragItem parent = new DragItem();
		parent.setId(parentId);
		parent.setType(itemTypeParent);

		result.setParent(parent);

		result.setTabSession(tabSessionIdGlob);
		result.setDragItemParentNodeId(sourceNodeId);
		return result;
	}

	// Hides the dragged element behind a clone until the drag has started
	private static void ieBugfixHideDragItemWhileDragging(Event event)
	{
		// The current event target is the element the dragstart handler was bound to.
		final Element dragElement = Element.as(event.getCurrentEventTarget());

		final Node cloneDragElement = dragElement.cloneNode(true);
		dragElement.getParentNode().insertBefore(cloneDragElement, dragElement);
		dragElement.getStyle().setDisplay(Display.NONE);

		// The deferred command runs after the current dragstart handling returns, then removes the
		// clone and shows the original element again.
		Scheduler.get().scheduleDeferred(new ScheduledCommand()
		{

			@Override
			public void execute()
			{
				cloneDragElement.removeFromParent();
				dragElement.getStyle().clearDisplay();
			}
		});
	}

	/**
	 * Registers, in the start window, how the drag source is refreshed after a drop: here the
	 * source node of a record.
	 */
	public static native void registerUpdateSourceNode(
			RecordComponent recordComponent, String selectedNodeId) /*-{
		@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()().cubeRefreshDragSource = $entry(function(handler) {
			recordComponent.@com.sytavia.cube.client.recordsmanager.RecordComponent::refreshSelectedNode(Ljava/lang/String;Lcom/sytavia/cubeHelper/client/CubeHandler;)(selectedNodeId, handler);
		});
	}-*/;

	/**
	 * Registers, in the start window, the grid the drag started from, to be reloaded after a drop.
	 */
	public static native void registerRefreshGrid(SmartGrid grid) /*-{
		@com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()().cubeRefreshDragSource = $entry(function(handler) {
			grid.@com.sytavia.cube.client.ui.table.SmartGrid::refreshAfterDragAndDrop(Z)(true);
			if (handler) {
				handler.@com.sytavia.cubeHelper.client.CubeHandler::executeHandler()();
			}
		});
	}-*/;

	/**
	 * Refreshes the registered drag source once, then runs the handler; with nothing registered
	 * only the handler runs.
	 */
	public static native void refreshSourceGrid(CubeHandler handler) /*-{
		var w = @com.sytavia.cube.client.dragndrop.HTML5DragAndDropController::getStartWindow()();
		var refresh = w.cubeRefreshDragSource;
		w.cubeRefreshDragSource = null;
		if (refresh) {
			refresh(handler);
		} else if (handler) {
			handler.@com.sytavia.cubeHelper.client.CubeHandler::executeHandler()();
		}
	}-*/;

	/**
	 * Stamps sub session, server and system before storing, so every stored copy of the string
	 * carries them. Stores the info in the DataTransfer and in both windows, resets DragControler
	 * and reports every item, records the allowed effect, then sets the drag image.
	 */
	private static void onStartDragEvent(Event event,
			DragItemInfo dragItemInfo, EffectAllowed effectAllowed)
	{
		RootPanel.get().addStyleName("drag-status-panel-active");

		dragItemInfo.setSubSession(MainEntryPoint.get().getCache()
						.getLoginReturnObject().getCurrentSubSession());
		dragItemInfo.setServer(MainEntryPoint.get().getCache()
				.getLoginReturnObject().getServerName());
		dragItemInfo.setSystem(MainEntryPoint.get().getCache()
				.getLoginReturnObject().getSystemName());


		setDragItemInfo(event, dragItemInfo);

		// Clearing first drops the ids and mode of an earlier drag.
		DragControler.clearLists();
		for (int i = 0; i < dragItemInfo.getDragItems().size(); i++)
		{
			DragItemInfo.DragItem item = dragItemInfo.getDragItems().getItem(i);
			DragControler.addID(item.getId());
			DragControler.setDragMode(item.getType().ordinal());
		}

		setDragItemInfoToStartWindow(dragItemInfo.toString());
		setEffectAllowed(event.getDataTransfer(), effectAllowed);

		setDragImage(event);
	}

	/**
	 * IE and Edge hide the dragged element behind a clone; other browsers get the hidden 1x1 panel
	 * as drag image at offset (-20, 0). The panel is attached first because the browser renders
	 * the drag image from an element in the document.
	 */
	public static void setDragImage(Event event)
	{
		if (BrowserHelper.isIE() || BrowserHelper.isEdge())
		{
			ieBugfixHideDragItemWhileDragging(event);
		}
		else
		{
			RootPanel.get().add(emptyDiv);

			if (event.getDataTransfer() != null)
			{
				event.getDataTransfer().setDragImage(emptyDiv.getElement(),
						-20, 0);
			}
		}
	}

	/**
	 * Smart grid drop entry: hands the grid's main panel and drop listener to onDropEvent, then
	 * returns false.
	 */
	public static boolean dropEventFromSmartGrid(String tabSessionIdGlob,
			Event event)
	{
		if (isHTML5DragAndDropSupported())
		{
			SmartGrid occupant = MainEntryPoint.get().getCache()
					.getGrid(tabSessionIdGlob);
			if (occupant != null && occupant instanceof SmartGrid)
			{
				SmartGrid grid = occupant;
				onDropEvent(grid.getMainPanel(), grid.getDropListener(), event);
			}

		}

		return false;
	}

	/**
	 * Shifts client coordinates by the grid's frame offsets, so clientX 50 with a frame left of
	 * 300 places the label from x 350, then 20 px further right.
	 */
	public static boolean dragOverEventFromSmartGrid(String tabSessionIdGlob,
			Event event)
	{

		if (isHTML5DragAndDropSupported())
		{
			SmartGrid occupant = MainEntryPoint.get().getCache()
					.getGrid(tabSessionIdGlob);
			if (occupant != null && occupant instanceof SmartGrid)
			{
				SmartGrid grid = occupant;
				onDragOverEvent(grid.getMainPanel(), grid.getDropListener(),
						event, event.getClientX()
								+ grid.getAbsoluteFrameLeft(),
						event.getClientY() + grid.getAbsoluteFrameTop());
			}
		}

		return false;
	}

	/**
	 * Smart grid dragleave entry; like the drop entry it returns false whether or not a grid was
	 * found.
	 */
	public static boolean dragLeaveEventFromSmartGrid(String tabSessionIdGlob,
			Event event)
	{
		if (isHTML5DragAndDropSupported())
		{

			SmartGrid occupant = MainEntryPoint.get().getCache()
					.getGrid(tabSessionIdGlob);
			if (occupant != null && occupant instanceof SmartGrid)
			{
				SmartGrid grid = occupant;
				onDragLeaveEvent(grid.getMainPanel(), grid.getDropListener(),
						event);
			}
		}
		return false;
	}

	/**
	 * Runs the common dragend cleanup for drags started from smart grid markup.
	 */
	public static boolean dragEndFromSmartGrid(Event event)
	{

		if (isHTML5DragAndDropSupported())
		{
			onDragEndEvent(event);
		}
		return false;
	}

	/**
	 * Anchors drop listener and widget at the element, where the touch path finds them.
	 */
	private static native void addJquerAnchor(Element element, Widget widget,
			DropListener dropListener) /*-{
		element.dropListener = dropListener;
		element.dropWidget = widget;
	}-*/;

	/**
	 * Marks the container, anchors widget and listener on its element, and registers dragenter,
	 * dragover, dragleave and drop handlers; dragenter uses the dragover logic because a target
	 * must cancel dragenter as well to accept drops. Returns an empty list when unsupported.
	 */
	public static List<HandlerRegistration> makeDroppable(
			final Widget dropTargetContainer, final DropListener dropListener)
	{
		List<HandlerRegistration> handlers = new ArrayList<HandlerRegistration>();

		if (isHTML5DragAndDropSupported())
		{
			dropTargetContainer.addStyleName(HAS_DROP_LISTENER);
			addJquerAnchor(dropTargetContainer.getElement(),
					dropTargetContainer, dropListener);
			handlers.add(dropTargetContainer.addDomHandler(
					new DragEnterHandler()
					{
						@Override
						public void onDragEnter(DragEnterEvent event)
						{
							onDragEnterEvent(dropTargetContainer, dropListener,
									Event.as(event.getNativeEvent()), event
											.getNativeEvent().getClientX(),
									event.getNativeEvent().getClientY());
						}
					}, DragEnterEvent.getType()));

			handlers.add(dropTargetContainer.addDomHandler(
					new DragOverHandler()
					{
						@Override
						public void onDragOver(DragOverEvent event)
						{
							onDragOverEvent(dropTargetContainer, dropListener,
									Event.as(event.getNativeEvent()), event
											.getNativeEvent().getClientX(),
									event.getNativeEvent().getClientY());
						}
					}, DragOverEvent.getType()));

			handlers.add(dropTargetContainer.addDomHandler(
					new DragLeaveHandler()
					{
						@Override
						public void onDragLeave(DragLeaveEvent event)
						{
							onDragLeaveEvent(dropTargetContainer, dropListener,
									Event.as(event.getNativeEvent()));
						}
					}, DragLeaveEvent.getType()));

			handlers.add(dropTargetContainer.addDomHandler(new DropHandler()
			{
				@Override
				public void onDrop(DropEvent event)
				{
					onDropEvent(dropTargetContainer, dropListener,
							Event.as(event.getNativeEvent()));
				}
			}, DropEvent.getType()));

		}
		return handlers;
	}

	/**
	 * Builds one line such as "Event:onDropEvent DragItems:{{id:7; type:FOLDER}}" followed by
	 * parent, sessions, system and server, and writes it with CubeDOM.log.
	 */
	private static void logDragItemInfo(DragItemInfo currentDragItemInfo,
			String someEventDescription)
	{

		if (!activateLogging)
		{
			return;
		}

		String msg = "Event:" + someEventDescription + " DragItems:{";

		if (currentDragItemInfo.getDragItems() != null)
		{
			for (int i = 0; i < currentDragItemInfo.getDragItems().size(); i++)
			{
				DragItem currentDragItem = currentDragItemInfo.getDragItems()
						.getItem(i);
				if (currentDragItem != null)
				{
					msg += "{id:" + currentDragItem.getId() + "; type:"
							+ currentDragItem.getType() + "}";
				}
			}
		}
		else
		{
			msg += "no items";
		}

		msg += "}";

		if (currentDragItemInfo.getParent() != null)
		{
			msg += "ParentItem:";
			msg += "{id:" + currentDragItemInfo.getParent().getId() + "; type:"
					+ currentDragItemInfo.getParent().getType() + "}";
		}

		msg += " subSession:" + currentDragItemInfo.getSubSession();
		msg += " tabSession:" + currentDragItemInfo.getTabSession();
		msg += " system:" + currentDragItemInfo.getSystem();
		msg += " server:" + currentDragItemInfo.getServer();

		CubeDOM.log(msg);
	}

	/**
	 * Cancels the event, tells the listener with the parsed info or null when no internal drag is
	 * stored, hides the label and removes the drop-possible style.
	 */
	static void onDragLeaveEvent(Widget dropTargetContainer,
			DropListener dropListener, Event event)
	{
		cancelEvent(event);

		String dragItemInfoString = getDragItemInfoFromStartWindow();

		String style = dropTargetContainer.getStyleName();
		if (dropListener != null)
		{
			if (dragItemInfoString != null && !dragItemInfoString.isEmpty())
			{
				DragItemInfo dragItemInfo = new DragItemInfo(dragItemInfoString);
				if (style.contains(STYLE_DROP_POSSIBLE))
				{
					dropTargetContainer.removeStyleName(STYLE_DROP_POSSIBLE);

				}

				dropListener.onDragLeave(event, dragItemInfo);
			}
			else
			{
				dropListener.onDragLeave(event, null);
			}
		}

		dragAndDropInfoLabel.setVisible(false);
		if (style.contains(STYLE_DROP_POSSIBLE))
		{
			dropTargetContainer.removeStyleName(STYLE_DROP_POSSIBLE);

		}
	}

	/**
	 * Cancelling the drop stops the browser's default handling of dropped data, such as opening a
	 * link or file; detaching the label lets attachIfNecessary place it anew on the next drag.
	 */
	static void onDropEvent(Widget dropTargetContainer,
			DropListener dropListener, Event event)
	{
		cancelEvent(event);

		onDropEventImpl(dropListener, event);

		dragAndDropInfoLabel.removeFromParent();

		String style = dropTargetContainer.getStyleName();
		if (style.contains(STYLE_DROP_POSSIBLE))
		{
			dropTargetContainer.removeStyleName(STYLE_DROP_POSSIBLE);
		}

	}

	/**
	 * Recurses into subfolders: true only when each folder at every depth has finished counting;
	 * an empty list gives true.
	 */
	public static boolean isCountingReady(List<DataTransferFolder> pFolderList)
	{
		for (DataTransferFolder folder : pFolderList)
		{
			if (!folder.isCountingReady())
			{
				return false;
			}

			if (!isCountingReady(folder.getFolderItems()))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * A file listener gets folder drops first, then drops carrying files; anything else is treated
	 * as an item drop. No item info shows an error dialog, accepted items get their action from
	 * getDropEffect and go to onDropped, and rejected items are ignored.
	 */
	private static void onDropEventImpl(DropListener dropListener, Event event)
	{
		if (dropListener == null)
		{
			return;
		}
		if (dropListener instanceof IDropFileListener)
		{
			IDropFileListener dropFileListener = (IDropFileListener) dropListener;
			if (DataTransferFolder.isFolderDrop(event))
			{
				onDropEventFolders(event, dropFileListener);
				return;
			}
			else
			{
				// Gives null when the drop carries no files, so the drop continues to the item
				// path.
				FileList fileListFromEvent = getFileObjectsFromTouchEvent(Event
						.as(event));
				if (fileListFromEvent != null)
				{
					onDropEventFiles(dropFileListener, fileListFromEvent);
					return;
				}
			}
		}
		DragItemInfo dragItemInfo = createDragItemInfo(event);
		if (dragItemInfo == null)
		{
			ExceptionDialog.showError(Intl.getIntl()
					.ERR_OP_IN_BROWSER_NOT_AVAILABLE());
		}
		else if (isPossibleDragOnEvent(
				dropListener.getPossibleDragElements(), dragItemInfo))
		{
			logDragItemInfo(dragItemInfo, "onDropEvent");
			DropEffect dropEffect = getDropEffect(dropListener, dragItemInfo,
					getAllowedEffect(), event);
			dragItemInfo.setAction(dropEffect);
			dropListener.onDropped(event, dragItemInfo);
		}
	}

	/**
	 * An external URL drop becomes a new info with one URL item and action COPY; otherwise the
	 * start-window drag string is parsed.
	 */
	private static DragItemInfo createDragItemInfo(Event event)
	{

		String checkURLDragNDropEvent = checkURLDragNDropEvent(event);
		if ("".equals(checkURLDragNDropEvent))
		{
			return HTML5DragAndDropController.getDragItemInfo();
		}
		else
		{
			DragItemInfo dragItemInfo = new DragItemInfo();
			dragItemInfo.setAction(DropEffect.COPY);

			DragItem dragItem = new DragItem();
			dragItem.setId(checkURLDragNDropEvent);
			dragItem.setType(DragItemType.URL);

			DargItems dargItems = dragItemInfo.new DargItems();
			dargItems.add(dragItem);

			dragItemInfo.setDargItems(dargItems);

			DragControler.setDragMode(DragItemType.URL.ordinal());
			return dragItemInfo;
		}

	}

	/**
	 * Without the import right, or when the listener refuses files, the files are discarded.
	 */
	private static void onDropEventFiles(IDropFileListener dropFileListener,
			FileList fileList)
	{
		if (hasMenuRightForImportDocument())
		{
			if (dropFileListener.canFileDrop())
			{
				dropFileListener.onFileDrop(fileList);
			}
		}

	}

	private static boolean hasMenuRightForImportDocument()
	{
		return MainEntryPoint.get().getCache().getMenuRightsCache()
				.getAllMenuRights().canImportDocument();
	}

	/**
	 * Without the import right or folder acceptance the listener is told through
	 * onNotPossibleFolderDrop. Otherwise the folder contents are counted asynchronously and
	 * checked every 500 ms; the listener gets the folder once counting is complete, and returning
	 * false ends the polling.
	 */
	private static void onDropEventFolders(Event event,
			final IDropFileListener dropFileListener)
	{
		if (hasMenuRightForImportDocument() && dropFileListener.canFolderDrop())
		{
			final DataTransferFolder folderList = DataTransferFolder.createDataTransferFolder(event);
			// waits until all folder contents have been counted
			Scheduler.RepeatingCommand repeatingCommand = new Scheduler.RepeatingCommand()
			{
				@Override
				public boolean execute()
				{
					if (HTML5DragAndDropController.isCountingReady(folderList.getFolderItems()))
					{
						dropFileListener.onFolderDrop(folderList);
						return false;
					}
					else
					{
						return true;
					}
				}
			};
			Scheduler.get().scheduleFixedDelay(repeatingCommand, 500);
		}
		else
		{
			dropFileListener.onNotPossibleFolderDrop();
		}
	}

	public static String checkURLDragNDropEvent(Event event)
	{
		String url = null;

		DataTransfer dataTransfer = event.getDataTransfer();
		if ("drop".equals(event.getType()) && dataTransfer != null)
		{

			String typeAPPLICATION_WEBCUBE = null;
			if (isApplicationMimeTypeSupported())
			{
				typeAPPLICATION_WEBCUBE = dataTransfer.getData(APPLICATION_WEBCUBE);
			}
			boolean webCubeDrag = typeAPPLICATION_WEBCUBE != null
					&& !typeAPPLICATION_WEBCUBE.isEmpty();

			if (!webCubeDrag)
			{
				url = dataTransfer.getData("URL");
			}
		}

		if (url == null)
		{
			url = "";
		}
		else
		{
			if ("".equals(url))
			{
				url = dataTransfer.getData("text/plain");
				if (!(url.startsWith("http://") || url.startsWith("https://")
						|| url.startsWith("ftp://") || url
							.startsWith("file://")))
					url = "";
			}
		}
		return url;
	}

	/**
	 * IE's DataTransfer accepts only the "Text" and "URL" formats, so the custom type is used on
	 * other browsers only.
	 */
	private static boolean isApplicationMimeTypeSupported()
	{
		return !BrowserHelper.isIE();
	}

	/**
	 * Removes the active style, logs the finished drag, then clears the start-window string so
	 * later dragovers see no internal drag; the Ctrl state and final dropEffect are logged when a
	 * DataTransfer exists.
	 */
	static void onDragEndEvent(Event event)
	{
		RootPanel.get().removeStyleName("drag-status-panel-active");
		String dragItemInfoString = getDragItemInfoFromStartWindow();
		if (dragItemInfoString != null && !dragItemInfoString.isEmpty())
		{
			DragItemInfo dragItemInfo = new DragItemInfo(dragItemInfoString);
			logDragItemInfo(dragItemInfo, "onDragEndEvent");
		}

		setDragItemInfoToStartWindow(null);
		if (event.getDataTransfer() != null)
		{
			String message = " strg:" + event.getCtrlKey();
			message += " drag action:"
					+ getDropEffect(event.getDataTransfer());
			CubeDOM.log(message);
		}

	}

	/**
	 * dragenter gets the full dragover handling, so the target accepts the drag from the first
	 * event.
	 */
	static void onDragEnterEvent(Widget dropTargetContainer,
			DropListener dropListener, Event event, int clientX, int clientY)
	{
		onDragOverEvent(dropTargetContainer, dropListener, event, clientX,
				clientY);

	}

	/**
	 * IE cancels an event's default action through returnValue false instead of preventDefault.
	 */
	private static native void setReturnValue(Event pEvent, boolean value) /*-{
		pEvent.returnValue = value;
	}-*/;

	/**
	 * Returns the files dropped with the event, or null when no file came with it.
	 */
	public native static FileList getFileObjectsFromTouchEvent(Event event) /*-{
		var dt = event.dataTransfer;
		return (dt && dt.files && dt.files.length > 0) ? dt.files : null;
	}-*/;

	/**
	 * Central dragover logic, also run on dragenter. A null listener clears dropPossible and
	 * returns null without touching the tooltip or styles.
	 */
	static DragOverInformation onDragOverEvent(Widget dropTargetContainer, DropListener dropListener, Event event, int clientX, int clientY)
	{
		if (dropListener == null)
		{
			dropPossible = false;
			return null;
		}

		// Collects event, effect, text and items; the listener sees and may change it in
		// onDragOver before setDropEffect applies it.
		DragOverInformation folderDragOverInformation = new DragOverInformation();
		folderDragOverInformation.setEvent(event);


		// No or an empty start-window string means the drag did not begin in this application: a URL
		// drop or an external file drop. Any cached info from an earlier drag is dropped.
		String dragItemInfoString = getDragItemInfoFromStartWindow();
		if (dragItemInfoString == null || dragItemInfoString.isEmpty())
		{
			info = null;
			infoString = null;

			// External data: a URL gives COPY with the single-element text; a file listener with
			// the import right gives COPY with a text chosen by whether the container's parent is
			// a RecordTree; anything else gives NONE.
			if (!"".equals(checkURLDragNDropEvent(event)))
			{
				folderDragOverInformation.setDropEffect(DropEffect.COPY);
				folderDragOverInformation.setDragOverText(Intl.getIntl()
						.TXT_DROP_TOOLTIP_COPY_SINGLE_ELEMENT());
			}
			else if (dropListener instanceof IDropFileListener && ((IDropFileListener) dropListener).canFileDrop() && hasMenuRightForImportDocument())
			{
				folderDragOverInformation.setDropEffect(DropEffect.COPY);
				if (dropTargetContainer != null
						&& dropTargetContainer.getParent() instanceof RecordTree)
				{
					folderDragOverInformation.setDragOverText(Intl.getIntl()
							.TXT_PLACE_ELEMENT_HERE());
				}
				else
				{
					folderDragOverInformation.setDragOverText(Intl.getIntl()
							.TXT_ARCHIVE_DOCUMENT_HERE());
				}
			}
			else
			{
				folderDragOverInformation.setDropEffect(DropEffect.NONE);
				dropPossible = false;
			}
		}
		else
		{
			// dragover fires repeatedly during one drag, so the string is parsed again only when
			// it differs from the cached one.
			if (!dragItemInfoString.equals(infoString))
			{
				if (dragItemInfoString.isEmpty())
				{
					info = null;
					infoString = null;
				}
				else
				{
					infoString = dragItemInfoString;
					info = new DragItemInfo(infoString);
				}
			}

			if (info != null)
			{
				logDragItemInfo(info, "onDragOverEvent");

				// Items the listener does not accept get NONE; accepted items get the effect from
				// the stored allowed effect and modifier keys.
				if (isPossibleDragOnEvent(
						dropListener.getPossibleDragElements(), info))
				{
					EffectAllowed effectAllowed = getAllowedEffect();
					DropEffect dropEffect = getDropEffect(dropListener, info,
							effectAllowed, event);
					folderDragOverInformation.setDropEffect(dropEffect);
				}
				else
				{
					folderDragOverInformation.setDropEffect(DropEffect.NONE);
					dropPossible = false;
				}
			}
			else
			{
				folderDragOverInformation.setDropEffect(DropEffect.COPY);
			}

			// The text follows the chosen effect; NONE yields "", which hides the label.
			folderDragOverInformation.setDragOverText(getDropText(info,
					folderDragOverInformation.getDropEffect()));
			folderDragOverInformation.setDragItemInfo(info);
		}

		if (dropListener != null)
		{
			dropListener.onDragOver(folderDragOverInformation);
		}
		setDropEffect(dropTargetContainer, folderDragOverInformation, clientX,
				clientY);
		return folderDragOverInformation;
	}

	/**
	 * A target whose element id equals the drag's parent id is a drop into the same container and
	 * follows the inner rules. Otherwise, when the first item is not a directory or folder node,
	 * or the target has no element id, the two "other" effects give COPY, or MOVE with Shift on a
	 * target with an id; COPY_MOVE_SAME and COPY give COPY; anything else NONE. Node items over
	 * another target with an id get NONE.
	 */
	public static DropEffect getDropEffect(DropListener dropListener,
			DragItemInfo dragItemInfo, EffectAllowed effectAllowed, Event event)
	{
		if (dropListener.getElementId() != null && dragItemInfo.getParent() != null
				&& dropListener.getElementId().equals(
						dragItemInfo.getParent().getId()))
		{

			return getDropEffectForInnerDrop(dropListener, dragItemInfo,
					effectAllowed, event);
		}

		// Only the first item's type is checked; && binds tighter than ||, so a target without
		// element id always enters this branch.
		if (dragItemInfo.getDragItems().getItem(0).getType() != DragItemType.DIRECTORY_NODE
				&& dragItemInfo.getDragItems().getItem(0).getType() != DragItemType.FOLDER_NODE
				|| dropListener.getElementId() == null)
		{
			if (effectAllowed == EffectAllowed.COPY_MOVE_OTHER
					|| effectAllowed == EffectAllowed.COPY_MOVE_SAME_AND_OTHER)
			{
				if (event.getShiftKey()
						&& dropListener.getElementId() != null)
				{
					return DropEffect.MOVE;
				}

				return DropEffect.COPY;
			}
			else if (effectAllowed == EffectAllowed.COPY_MOVE_SAME)
			{
				return DropEffect.COPY;
			}
			else if (effectAllowed == EffectAllowed.COPY)
			{
				return DropEffect.COPY;
			}
			else
			{
				return DropEffect.NONE;
			}
		}
		else
		{
			return DropEffect.NONE;
		}
	}

	/**
	 * Dropping onto the source's own parent node gives NONE, as does a WORKITEM parent; node items
	 * on a target with a node id move. Otherwise a drag from folder 42 with COPY_MOVE_SAME dropped
	 * back on folder 42 moves, or copies with Ctrl held.
	 */
	private static DropEffect getDropEffectForInnerDrop(
			DropListener dropListener, DragItemInfo dragItemInfo,
			EffectAllowed effectAllowed, Event event)
	{
		if (dropListener.getElementNodeId() != null
				&& dragItemInfo.getDragItemParentNodeId() != null
				&& dropListener.getElementNodeId().equals(
						dragItemInfo.getDragItemParentNodeId()))
		{
			return DropEffect.NONE;
		}
		else if (dragItemInfo.getParent().getType() == DragItemType.WORKITEM)
		{
			return DropEffect.NONE;
		}
		else if (dropListener.getElementNodeId() != null
				&& (dragItemInfo.getDragItems().getItem(0).getType() == DragItemType.DIRECTORY_NODE || dragItemInfo
						.getDragItems().getItem(0).getType() == DragItemType.FOLDER_NODE))
		{
			return DropEffect.MOVE;
		}
		else if (effectAllowed == EffectAllowed.COPY_MOVE_SAME
				|| effectAllowed == EffectAllowed.COPY_MOVE_SAME_AND_OTHER)
		{

			if (event.getCtrlKey())
			{
				return DropEffect.COPY;
			}
			else
			{
				return DropEffect.MOVE;
			}
		}
		else if (effectAllowed == EffectAllowed.COPY_MOVE_OTHER)
		{
			return DropEffect.COPY;
		}
		else if (effectAllowed == EffectAllowed.MOVE)
		{
			return DropEffect.MOVE;
		}
		else if (effectAllowed == EffectAllowed.COPY)
		{
			return DropEffect.COPY;
		}
		return DropEffect.NONE;
	}

	/**
	 * stopPropagation keeps enclosing drop targets from handling the same event; preventDefault
	 * accepts the drag or suppresses the browser default.
	 */
	private static void cancelEvent(Event event)
	{
		event.stopPropagation();
		event.preventDefault();
	}

	/**
	 * Resets both the kept files and the kept folder.
	 */
	public static void clearDroppedFiles()
	{
		setDroppedFiles(null);
		setDroppedFolder(null);
	}


	/**
	 * Gives the first kept file, or null when none is kept or the list is empty.
	 */
	public static File getFirstDroppedFile()
	{
		if (droppedFiles != null && droppedFiles.getLength() > 0)
		{
			return droppedFiles.getItem(0);
		}
		return null;
	}

	/**
	 * An empty list is reported as null, so callers test a single case.
	 */
	public static FileList getDroppedFiles()
	{
		if (droppedFiles != null && droppedFiles.getLength() > 0)
		{
			return droppedFiles;
		}
		return null;
	}

	public static void setDroppedFiles(FileList pDroppedFiles)
	{
		droppedFiles = pDroppedFiles;
	}

	public static DataTransferFolder getDroppedFolder()
	{
		return droppedFolder;
	}

	public static void setDroppedFolder(DataTransferFolder pDroppedFolder)
	{
		droppedFolder = pDroppedFolder;
	}
}

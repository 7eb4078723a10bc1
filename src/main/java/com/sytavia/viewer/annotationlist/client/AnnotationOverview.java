/*
 * Shows a document's annotations in a four-column tree grid, loaded asynchronously from the
 * overview service with a ticket that a subclass supplies. doLayout builds the rows once;
 * updateAnnotations reconciles every row against freshly loaded data, and updateAnnotation
 * refreshes or inserts a single annotation. Two maps tie data to rows: tempAnnoIDMap maps each
 * annotation's temporary ID to its row, and representationItemsMap maps each representation number
 * to its grouping node. annotationOverviewData holds the last loaded data and must be set before
 * any AnnotationTreeGridItem is built, because rows read its date format. Rows are built in
 * deferred commands after the service answers, and hovering a row for 500 ms shows a tooltip.
 */
package com.sytavia.viewer.annotationlist.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.dialog.ExceptionDialog;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGrid;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGridColumn;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGridColumns;
import com.sytavia.cubeHelper.client.ui.table.treegrid.TreeGridItem;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.annotationlist.client.service.AnnotationOverviewService;
import com.sytavia.viewer.annotationlist.client.service.AnnotationOverviewServiceAsync;
import com.sytavia.viewer.annotationlist.client.service.AnnotationTooltip;
import com.sytavia.viewer.annotationlist.client.service.AnnotationsTreeGrid;
import com.sytavia.viewer.annotationlist.client.service.transfer.Annotation;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewData;
import com.sytavia.viewer.annotationlist.client.service.transfer.AnnotationOverviewRepresentation;
import com.sytavia.viewer.html5viewer.client.ViewerImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract because the ticket for every service call comes from getTicket in a subclass.
 */
public abstract class AnnotationOverview extends Composite implements IsDestroyable {

	/**
	 * Filled only by doLayout when more than one non-null representation exists, so it is empty
	 * for a flat list; addAnno and updateAnnotation treat a size of at most 1 as flat and insert
	 * at the top level.
	 */
	private Map<Integer,TreeGridItem> representationItemsMap = new HashMap<>();

	/**
	 * Null entries compare as equal and stay where the sort leaves them; other pairs are ordered
	 * by Annotation.compare. Sorting with this comparator before rows are built keeps each row's
	 * position equal to its list index, which later insertions rely on.
	 */
	private static final Comparator<Annotation> ANNO_COMPARATOR = new Comparator<Annotation>() {
		
		@Override
		public int compare(Annotation o1, Annotation o2) {
			if(o1 == null || o2 == null) {
				return 0;
			}
			return o1.compare(o2);
		}
	};
	
	/**
	 * One annotation row plus four detail child rows (created, modified, text, memo). Construction
	 * registers the row in tempAnnoIDMap and reads annotationOverviewData, so that field must be
	 * non-null by then. The children are built but not attached until addChilds is called.
	 */
	public class AnnotationTreeGridItem extends TreeGridItem {
		private Annotation annotation;
		private TreeGridItem created;
		private TreeGridItem modified;
		private TreeGridItem memo;
		private TreeGridItem text;

		public AnnotationTreeGridItem(TreeGrid grid, Annotation annotation) {
			super(grid);
			this.annotation = annotation;
			fillBaseAnnoItem();
			createChildItems();
		}

		/**
		 * Refreshes the base columns and the modified, text and memo rows; column 1 of this row
		 * and the created row keep the values from construction, as does the text row's label.
		 */
		public void updateAnnotationItem(Annotation annotation) {
			this.annotation = annotation;
			updateBaseItem();
			updateModifiedItem();
			updateTextItem();
			updateMemoItem();
		}

		/**
		 * The timer field is shared by the whole overview, so hovering a new row cancels any
		 * pending tooltip of another row and restarts the 500 ms wait. The pointer position is
		 * captured now because the timer fires later.
		 */
		@Override
		public void onMouseOver(Event event) {
			final int x = event.getClientX();
			final int y = event.getClientY();
			tooltip.hide();
			if(timer != null) {
				timer.cancel();
			}
			timer = new Timer() {
				
				@Override
				public void run() {
					showContextMenuForTreeItem(AnnotationTreeGridItem.this, x, y);
					timer.cancel();
				}
			};
			timer.schedule(500);
		}
		
		/**
		 * Leaving the row hides the tooltip and stops a pending one from appearing.
		 */
		@Override
		public void onMouseOut(Event event) {
			tooltip.hide();
			if(timer != null) {
				timer.cancel();
			}
		}
		
		/**
		 * Registers under the temporary ID; a second row with the same ID replaces the earlier map
		 * entry. Column 1 shows user, the localized connector word and the creation date in the
		 * configured date format, without time.
		 */
		private void fillBaseAnnoItem() {
			tempAnnoIDMap.put(annotation.getTemporaryID(), this);
			setImage(getAnnoImage(annotation));
			DateTimeFormat dtf = DateTimeFormat.getFormat(annotationOverviewData.getDateFormat());
			String formatedDateString = dtf.format(annotation.getCreationDate());
			setColumnValue(column1, annotation.getCreatingUser()+" "+Intl.getIntl().TXT_SUSPEND_DLG_AT()+" "+formatedDateString);
			updateBaseItem();
		}

		/**
		 * The user object is reset here so anything reading it from the row sees the current
		 * annotation. Column 2 is an HTML column, so its text is sanitized first.
		 */
		private void updateBaseItem() {
			setUserObject(annotation);
			String annotationTextOrMemoText = annotation.getAnnotationTextOrMemoText();
			setColumnValue(column2, sanitizeHtml(annotationTextOrMemoText));
			setColumnValue(column3, String.valueOf(annotation.getPage()));
			setColumnValue(column4, String.valueOf(annotation.getPart()));
		}
				
		/**
		 * Call only after this row has been added to the tree or its parent. Children are added in
		 * this order even when hidden, so the display order is always created, modified, text,
		 * memo.
		 */
		public void addChilds() {
			addTreeGridItem(created);
			addTreeGridItem(modified);
			addTreeGridItem(text);
			addTreeGridItem(memo);
		}
		
		/**
		 * Each child forwards onMouseOver to this row, so hovering any detail row shows the same
		 * annotation's tooltip.
		 */
		public void createChildItems() {
			created = new TreeGridItem(tree) {
				@Override
				public void onMouseOver(Event event) {
					AnnotationTreeGridItem.this.onMouseOver(event);
				}
			};
			created.setImage(ViewerImages.getImages().annoInfo().createImage());
			created.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_CREATED());
			// Quoting the localized word in single quotes makes DateTimeFormat print it verbatim;
			// for a date format "dd.MM.yyyy" and the word "at" the pattern becomes "dd.MM.yyyy
			// 'at' HH:mm:ss".
			String format = annotationOverviewData.getDateFormat() + " '"+ Intl.getIntl().TXT_SUSPEND_DLG_AT_TIME()+"' HH:mm:ss";
			DateTimeFormat dtf = DateTimeFormat.getFormat(format);
			String formatedDateString = dtf.format(annotation.getCreationDate());
			created.setColumnValue(
					column2,
					SafeHtmlUtils.htmlEscape(String.valueOf(annotation.getCreatingUser())) + " " + Intl.getIntl().TXT_SUSPEND_DLG_AT() + " " + formatedDateString);
			created.setColumnValue(column3, "");
			created.setColumnValue(column4, "");
			modified = new TreeGridItem(tree) {
				@Override
				public void onMouseOver(Event event) {
					AnnotationTreeGridItem.this.onMouseOver(event);
				}
			};
			modified.setImage(ViewerImages.getImages().annoInfo().createImage());
			modified.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_MODIFIED());
			updateModifiedItem();
			
			text = new TreeGridItem(tree) {
				@Override
				public void onMouseOver(Event event) {
					AnnotationTreeGridItem.this.onMouseOver(event);
				}
			};
			text.setImage(ViewerImages.getImages().annoInfo().createImage());
			// Only these four types get a label; for other types column 1 of the text row stays
			// unset while updateTextItem may still show it.
			switch (annotation.getAnnoType()) {
			case COMMENT_OVERLAY:
				text.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_TEXT());
				break;
			case STAMP_OVERLAY:
				text.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_STAMP_TEXT());
				break;
			case LINK_OVERLAY:
				text.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_URL());
				break;
			case NOTE_OVERLAY:
				text.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_NOTE());
				break;
			default:
				break;
			}
			updateTextItem();
			memo = new TreeGridItem(tree) {
				@Override
				public void onMouseOver(Event event) {
					AnnotationTreeGridItem.this.onMouseOver(event);
				}
			};
			memo.setImage(ViewerImages.getImages().annoInfo().createImage());
			memo.setColumnValue(column1, Intl.getIntl().TXT_ANNOOVERVIEW_NOTE());
			updateMemoItem();
		}

		/**
		 * Links show their URL escaped as plain text, other types show sanitized HTML. A null or
		 * blank value hides the row and leaves its earlier column values in place.
		 */
		private void updateTextItem() {
			String textAsString = annotation.getTextAsString();
			if(annotation.getAnnoType() == Annotation.AnnoType.LINK_OVERLAY) {
				textAsString = annotation.getUrl();
			}
			if (textAsString == null || textAsString.trim().isEmpty()) {
				text.setVisible(false);
			}else {
				text.setVisible(true);
				if (annotation.getAnnoType() == Annotation.AnnoType.LINK_OVERLAY) {
					text.setColumnValue(column2, SafeHtmlUtils.htmlEscape(textAsString));
				} else {
					text.setColumnValue(column2, sanitizeHtml(textAsString));
				}
				text.setColumnValue(column3, "");
				text.setColumnValue(column4, "");
			}
		}

		/**
		 * getMemoAsString must not return null here, since its result is trimmed without a check.
		 * A blank memo hides the row.
		 */
		private void updateMemoItem() {
			String memoAsString = annotation.getMemoAsString();
			if (memoAsString.trim().isEmpty()) {
				memo.setVisible(false);
			}else {
				memo.setVisible(true);
				memo.setColumnValue(column2, sanitizeHtml(memoAsString));
				memo.setColumnValue(column3, "");
				memo.setColumnValue(column4, "");
			}
		}

		/**
		 * Shown only when a non-empty modifying user exists, with the same date-and-time pattern
		 * as the created row.
		 */
		private void updateModifiedItem() {
			if (annotation.getModifyingUser() == null || "".equals(annotation.getModifyingUser())) {
				modified.setVisible(false);
			}else {
				modified.setVisible(true);
				String format = annotationOverviewData.getDateFormat() + " '"
						+ Intl.getIntl().TXT_SUSPEND_DLG_AT_TIME() + "' HH:mm:ss";
				DateTimeFormat dtf = DateTimeFormat.getFormat(format);
				String formatedDateString = dtf.format(annotation.getModificationDate());
				modified.setColumnValue(column2,
						SafeHtmlUtils.htmlEscape(annotation.getModifyingUser()) + " " + Intl.getIntl().TXT_SUSPEND_DLG_AT()
								+ " " + formatedDateString);
				modified.setColumnValue(column3, "");
				modified.setColumnValue(column4, "");
			}
		}
		
		public Annotation getAnnotation() {
			return annotation;
		}

		/**
		 * @return the created
		 */
		public SafeHtml getCreated() {
			return created.getColumnValue(column2);
		}

		/**
		 * @return the modified
		 */
		public SafeHtml getModified() {
			// For a hidden modified, text or memo row this returns whatever column 2 last held,
			// which may be unset.
			return modified.getColumnValue(column2);
		}

		/**
		 * @return the memo
		 */
		public SafeHtml getMemo() {
			return memo.getColumnValue(column2);
		}

		/**
		 * @return the text
		 */
		public SafeHtml getText() {
			return text.getColumnValue(column2);
		}
	}

	/**
	 * Shared by every row: at most one tooltip and one pending hover timer exist at a time.
	 */
	private AnnotationTooltip tooltip = new AnnotationTooltip();
	private Timer timer;
	
	/**
	 * Column 2 is marked as an HTML column in the constructor, so every value stored there is
	 * escaped or sanitized first.
	 */
	private TreeGridColumn column1 = new TreeGridColumn(Intl.getIntl().TXT_ANNOOVERVIEW_ANNOTATIONS());
	private TreeGridColumn column2 = new TreeGridColumn(Intl.getIntl().TXT_ANNOOVERVIEW_TEXT());
	private TreeGridColumn column3 = new TreeGridColumn(Intl.getIntl().TXT_ANNOOVERVIEW_PAGE());
	private TreeGridColumn column4 = new TreeGridColumn(Intl.getIntl().TXT_ANNOOVERVIEW_CONTENT_OBJECT());

	/**
	 * Set as soon as the request is sent, not when it answers, so repeated doLayout calls fetch
	 * only once; a failed request leaves it true and doLayout will not retry.
	 */
	private boolean init;

	/**
	 * Set to null by destroy; clearAllItems and row building dereference it, so nothing that
	 * reaches them may run after destroy.
	 */
	private TreeGrid tree = null;
	private Map<String, AnnotationTreeGridItem> tempAnnoIDMap = new HashMap<>();

	private AnnotationOverviewData annotationOverviewData;

	/**
	 * Default widths are 250, 200, 50 and 120 pixels; page and content-object columns are
	 * centered.
	 */
	public AnnotationOverview(IAnnotationOverviewUserInteractionHandler uiHandler) {

		column1.setDefaultWidth(250);
		
		TreeGridColumns column = new TreeGridColumns();
		column.addColumn(column1);
		column.addColumn(column2);
		column2.setDefaultWidth(200);
		column2.setHTMLColumn(true);
		column.addColumn(column3);
		column3.setDefaultWidth(50);
		column3.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		column.addColumn(column4);
		column4.setDefaultWidth(120);
		column4.setHorizontalAlignment(HorizontalPanel.ALIGN_CENTER);
		
		tree = new AnnotationsTreeGrid(column, uiHandler);
		
		initWidget(tree);
	}

	/**
	 * Places the tooltip 20 pixels below the pointer position captured at hover time.
	 */
	public void showContextMenuForTreeItem(AnnotationTreeGridItem annotationTreeGridItem, int x, int y) {
			tooltip.setAnnotation(annotationTreeGridItem);
			tooltip.setPopupPosition(x, y+20);
			tooltip.show();
	}
	
	public static AnnotationOverviewServiceAsync getService() {
		return AnnotationOverviewService.Instance.getInstance();
	}
	
	/**
	 * Removes only the row and its map entry; the data lists in annotationOverviewData are left
	 * untouched.
	 */
	public void deleteAnnotation(TreeGridItem annotationTreeGridItem) {
		annotationTreeGridItem.getParentItem().removeTreeGridItem(annotationTreeGridItem);
		tempAnnoIDMap.values().remove(annotationTreeGridItem);
	}

	/**
	 * @param annotationId
	 */
	public void deleteAnnotation(String annotationId) {
		// Unknown IDs are ignored.
		AnnotationTreeGridItem annotationTreeGridItem = tempAnnoIDMap.get(annotationId);
		if (annotationTreeGridItem != null) {
			Annotation annotation = annotationTreeGridItem.getAnnotation();
			// The representation number is passed to get on the representation collection to find
			// the list holding this annotation.
			AnnotationOverviewRepresentation annotationOverviewRepresentation = annotationOverviewData.getAnnotationOverviewRepresentation().get(annotation.getRepresentation().getRepresentationNo());
			if (annotationOverviewRepresentation != null) {
				for (Annotation next: annotationOverviewRepresentation.getAnnotations()) {
					if (next.getTemporaryID().equals(annotation.getTemporaryID())) {
						annotationOverviewRepresentation.getAnnotations().remove(next);
						// Leaving the loop right after removing avoids continuing to iterate a
						// list that was just modified.
						break;
					}
				}
			}else {
				// If the representation is not found the row stays in the tree.
				return;
			}
			deleteAnnotation(annotationTreeGridItem);
		}
	}

	public void doLayout() {

		// The whole tree is built in the deferred command, after annotationOverviewData has been
		// stored.
		if (!init) {
			getService().getAnnotationOverviewData(getTicket(),
					new AsyncCallback<AnnotationOverviewData>() {
						@Override
						public void onFailure(Throwable caught) {
							ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), caught);
						}

						@Override
						public void onSuccess(final AnnotationOverviewData annotationOverviewData) {
							if (annotationOverviewData != null) {
								AnnotationOverview.this.annotationOverviewData = annotationOverviewData;
								Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
									
									@Override
									public void execute() {

										// Grouping nodes are added only when more than one
										// non-null representation exists; for example [null, A]
										// has size 2 but one visible entry, so its annotations
										// stay at the top level.
										boolean addRepresentationNodeOnTopLevel = false;
										
										if (annotationOverviewData.getAnnotationOverviewRepresentation().size() > 1) {
											int visibleRepresentationCnt = 0;
											for (AnnotationOverviewRepresentation representation: annotationOverviewData.getAnnotationOverviewRepresentation()) {
												if (representation == null) {
													continue;
												}
												visibleRepresentationCnt++;
											}
											addRepresentationNodeOnTopLevel = visibleRepresentationCnt > 1;
										}
										
										for (AnnotationOverviewRepresentation representation: annotationOverviewData.getAnnotationOverviewRepresentation()) {
											if (representation == null) {
												continue;
											}
											TreeGridItem representationItem = null;
											if (addRepresentationNodeOnTopLevel) {
												representationItem = tree.createTreeGridItem();
												representationItemsMap.put(representation.getRepresentationNo(), representationItem);
												
												representationItem.setUserObject(representation);

												representationItem.setColumnValue(column1, representation.getRepresentationName());
												representationItem.setColumnValue(column2, "");
												representationItem.setColumnValue(column3, "");
												representationItem.setColumnValue(column4, "");
												representationItem.setImage(HelperImages.getImages()
														.createFileTypeImage16(representation.getMimeTypeImage()).createImage());
												tree.addTreeGridItem(representationItem);
											}

											// Sorted in place, so the cached list and the row
											// order match for later index-based insertions.
											Collections.sort(representation.getAnnotations(),ANNO_COMPARATOR);
											for (Annotation annotation : representation.getAnnotations()) {
												AnnotationTreeGridItem annotationTreeGridItem = new AnnotationTreeGridItem(tree, annotation);
												
												if(representationItem == null) {
													tree.addTreeGridItem(annotationTreeGridItem);
												}else {
													representationItem.addTreeGridItem(annotationTreeGridItem);
													representationItem.setCollapsed(false);
												}
												// Children are attached only after the row itself
												// has a parent.
												annotationTreeGridItem.addChilds();
											}
										}
									}
								});
							}
						}
					});
			init = true;
		}
	}

	/**
	 * Each known type gets its icon plus a GUI resource ID; any other type gets a transparent
	 * pixel with no ID.
	 */
	public static Image getAnnoImage(Annotation annotation) {
		Image image = null;
		switch(annotation.getAnnoType()) {
		case COMMENT_OVERLAY:
			image =  ViewerImages.getImages().text().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_TEXT());
			return image;
		case STAMP_OVERLAY:
			image =  ViewerImages.getImages().stamp().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_STAMP());
			return image;
		case LINK_OVERLAY:
			image =  ViewerImages.getImages().hyperlink().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_HYPERLINK());
			return image;
		case NOTE_OVERLAY:
			image = ViewerImages.getImages().notiz().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_NOTE());
			return image;
		case RECTANGLE_OVERLAY:
			image =  ViewerImages.getImages().rectangle().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_RECTANGLE());
			return image;
		case MARKER_OVERLAY:
			image = ViewerImages.getImages().marker().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_MARKER());
			return image;
		case ARROW_OVERLAY:
			image = ViewerImages.getImages().arrow().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_ARROW());
			return image;
		case FREEHAND_OVERLAY:
			image = ViewerImages.getImages().freehandline().createImage();
			GUIResourceIDHelper.setImageId(image, GUIResourceIDHelper.getGUIResourceIDs().ANNOTATION_OVERVIEW_ANNOTATION_FREEHANDLINE());
			return image;
		default:
			image = ViewerImages.getImages().transparentPixel().createImage();
			return image;
		}
	}

	/**
	 * Does nothing until a ticket exists. Replaces annotationOverviewData and then matches rows to
	 * annotations by temporary ID.
	 */
	public void updateAnnotations() {
		if(getTicket() == null) {
			return;
		}
		getService().getAnnotationOverviewData(getTicket(),
				new AsyncCallback<AnnotationOverviewData>() {
					@Override
					public void onFailure(Throwable caught) {
						ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), caught);
					}

					@Override
					public void onSuccess(final AnnotationOverviewData annotationOverviewData) {
						if (annotationOverviewData != null) {
							AnnotationOverview.this.annotationOverviewData = annotationOverviewData;
							Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
								
								@Override
								public void execute() {
									// Starts with every known row; each row whose ID appears in
									// the new data is removed from this set and updated, and rows
									// left over are deleted. For rows a, b and new data b, c: b is
									// updated, a deleted, c added.
									Set<AnnotationTreeGridItem> deleteList = new HashSet<>();
									deleteList.addAll(tempAnnoIDMap.values());
									List<Annotation> newAnnos = new ArrayList<>();
									
									if (annotationOverviewData.getAnnotationOverviewRepresentation() == null) {
										return;
									}
									
									for (AnnotationOverviewRepresentation representation:annotationOverviewData.getAnnotationOverviewRepresentation()) {
										if (representation == null) {
											continue;
										}
										Collections.sort(representation.getAnnotations(),ANNO_COMPARATOR);
										for (Annotation annotation : representation.getAnnotations()) {
											AnnotationTreeGridItem annotationTreeGridItem = tempAnnoIDMap.get(annotation.getTemporaryID());
											if (annotationTreeGridItem == null) {
												//neue Annotation
												newAnnos.add(annotation);
											}else {
												deleteList.remove(annotationTreeGridItem);
												if (annotationTreeGridItem != null) {
													annotationTreeGridItem.updateAnnotationItem(annotation);
												}
											}
										}
									}
									// Deletion goes through the ID overload, which looks the
									// annotation up in the newly stored data; if its
									// representation is not found there, the row is kept.
									for (AnnotationTreeGridItem annotationTreeGridItemToDelete : deleteList) {
										deleteAnnotation(annotationTreeGridItemToDelete.getAnnotation().getTemporaryID());
									}
									// New annotations are added after deletions and in sorted
									// order per representation, so each sorted index refers to
									// rows already in place; for new data [x, c, y] with c new, c
									// is inserted at index 1 after x.
									for (Annotation anno: newAnnos) {
										addAnno(anno);
									}
								}

								// The index comes from the list reached through the annotation's
								// own representation. In grouped mode the representation number
								// must be present in representationItemsMap.
								public void addAnno(Annotation anno) {
									int index = anno.getRepresentation().getAnnotations().indexOf(anno);
									AnnotationTreeGridItem item = new AnnotationTreeGridItem(tree, anno);
									if(representationItemsMap.size() <= 1) {
										tree.insertTreeGridItem(index, item);
									}else {
										TreeGridItem parentRepItem = representationItemsMap.get(anno.getRepresentation().getRepresentationNo());
										parentRepItem.insertTreeGridItem(index, item);
									}
									item.addChilds();
								}
							});
						}
					}
				});
	}
	
	/**
	 * Fetches one annotation: an existing row is updated in place, otherwise the annotation is
	 * added to the cached list, the list is resorted and a row is inserted at the annotation's
	 * sorted index; for cached [a, c] and a new b sorting between them, b goes to index 1.
	 */
	public void updateAnnotation(String annoTemporaryId) {
		if (getTicket() == null) {
			return;
		}
		getService().getAnnotation(getTicket(), annoTemporaryId, new AsyncCallback<Annotation>() {

			@Override
			public void onFailure(Throwable caught) {
				ExceptionDialog.showException(Intl.getIntl().TXT_ERROR(), caught);
			}

			@Override
			public void onSuccess(Annotation result) {
				if (result == null) {
					return;
				}
				AnnotationTreeGridItem annotationTreeGridItem = tempAnnoIDMap.get(result.getTemporaryID());
				if (annotationTreeGridItem == null) {
					// neue Annotation
					if (annotationOverviewData == null ||annotationOverviewData.getAnnotationOverviewRepresentation() == null) {
						return;
					}
					if (result == null || result.getRepresentation() == null) {
						return;
					}
					AnnotationOverviewRepresentation representation = annotationOverviewData.getAnnotationOverviewRepresentation()
							.get(result.getRepresentation().getRepresentationNo());
					if (representation == null || representation.getAnnotations() == null) {
						return;
					}
					representation.getAnnotations().add(result);
					Collections.sort(representation.getAnnotations(), ANNO_COMPARATOR);
					int listIndex = representation.getAnnotations().indexOf(result);
					AnnotationTreeGridItem item = new AnnotationTreeGridItem(tree, result);
					// Same flat-or-grouped rule as addAnno.
					if (representationItemsMap.size() <= 1) {
						tree.insertTreeGridItem(listIndex, item);
					} else {
						TreeGridItem parentRepItem = representationItemsMap
								.get(result.getRepresentation().getRepresentationNo());
						parentRepItem.insertTreeGridItem(listIndex, item);
					}
					item.addChilds();
				} else if (annotationTreeGridItem != null) {
					annotationTreeGridItem.updateAnnotationItem(result);
				}
			}
		});
	}
	
	/**
	 * A null ticket makes updateAnnotations and updateAnnotation return without calling the
	 * service; doLayout passes it on unchecked.
	 */
	protected abstract String getTicket();

	private static String sanitizeHtml(String html) {
		// Null passes through unchanged, so callers may store null column values.
		return html == null ? null : SimpleHtmlSanitizer.sanitizeHtml(html).asString();
	}

	@Override
	public void destroy() {
		// Must run before tree is cleared, because clearAllItems uses the tree.
		clearAllItems();
		tree = null;
		tempAnnoIDMap.clear();
		representationItemsMap.clear();
		timer = null;
	}

	/**
	 * Clearing both maps makes later updates treat every annotation as new, and an empty
	 * representationItemsMap sends all later insertions to the top level.
	 */
	public void clearAllItems() {
		representationItemsMap.clear();
		tempAnnoIDMap.clear();
		tree.clearAllItems();
	}

}

/*
 * Binds the controls of a form mask to the descriptor values of a document or other information
 * object, in both directions. Filling walks every control, finds the object's value descriptor
 * with the same ID, converts it to display text and hands it to a per-type fill method, and locks
 * controls the user may not modify. Collecting turns control values into a ChangedDescriptors set
 * of added, changed and removed descriptors, while retention rule, retention base date and
 * classification node are written straight onto the document or the record folder.
 * mapChangedDescriptorsOnInformationObject then applies such a set to an information object. The
 * document, archive class, archiveId and readonly fields are shared state, so they must be set
 * before filling or collecting.
 */
package com.sytavia.evITAWeb.components.common.base.mask;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRetentionRule;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.blueline.metaDataComponents.IObjectClass;
import com.sytavia.cube.server.common.DisplayNameHelper;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cubeHelper.client.objects.ValidationError;
import com.sytavia.cubeHelper.client.text.MessageFormat;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.recordmanager.RecordDialogComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DescriptorFormatHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.Date;
import com.sytavia.evITAWeb.htmlControls.Label;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.QuickSearchSelector;
import com.sytavia.evITAWeb.htmlControls.RetentionRuleSelector;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.htmlLayout.Dimension;
import com.sytavia.evITAWeb.htmlLayout.Location;
import com.sytavia.evITAWeb.validator.ValidationException;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Controls come from the inherited Mask maps (getFieldsMap, getControls, getControlsAsVector);
 * this class reads and fills them, and only useDocumentDescriptors adds new ones.
 */
public abstract class MaskWithDocumentValue extends Mask {

    /**
     * Must be set before a RetentionRuleSelector is filled on a Sedna server, because its assigned
     * rule IDs decide which rules are offered and in what order.
     */
    protected IArchiveClass archiveClass;

    /**
     * Only stored and returned here.
     */
    protected IArchiveDlg archiveDialog;

    /**
     * An empty value makes getArchivClass fall back to the document's own archive class; any other
     * value is looked up on the document server.
     */
    protected String archiveId = "";

    /**
     * When this is null, filling stops after the read-only step, updateKeys reports every
     * non-empty control as added, and getDatabaseId returns null.
     */
    protected IDocument document = null;

    /**
     * Set only through readFromRetentionDatabase, and only while the mask is read-only.
     */
    protected boolean fromRMDB = false;

    /**
     * When true, fillEvitaWebControls marks every control read-only before any value is filled.
     */
    protected boolean readonly = false;

    /**
     * Maps modified information object changed descriptors
     * @param log
     * @param changes
     * @param informationObject
     */
    public static void mapChangedDescriptorsOnInformationObject(final Logger log, final ChangedDescriptors changes, final IInformationObject informationObject)
    {
        // Each changed descriptor is matched by its descriptor definition to the object's own
        // value descriptor, and the object's copy is overwritten only when the values really
        // differ.
        for(IValueDescriptor changed : changes.getChangedDescriptors())
        {
            // A changed descriptor that the object does not carry is skipped here; it is not
            // added.
            IValueDescriptor modelDescriptor = informationObject.getDescriptor(changed.getDescriptor());
            if(changed == null || modelDescriptor == null)
                continue;

            String[] newValues = changed.getStringValues();
            String[] oldValues = modelDescriptor.getStringValues();

            // deepEquals compares the arrays element by element, so new ["A","B"] against old
            // ["A","B"] only logs, while ["A"] against ["A","B"] calls setValues.
            if(!Objects.deepEquals(newValues, oldValues))
            {
                modelDescriptor.setValues(newValues);
                if(log.isDebugEnabled())
                    log.debug("InformationObject descriptor updated [" + changed + "] for informationObjectId [" + informationObject.getID() + "] informationObjectType [" + informationObject.getInformationObjectType() + "]");
            }
            else
            {
                if(log.isDebugEnabled())
                    log.debug("InformationObject descriptor remains unchanged [" + modelDescriptor + "] for informationObjectId [" + informationObject.getID() + "] informationObjectType [" + informationObject.getInformationObjectType() + "]");
            }
        }

        // Added descriptors are attached without checking whether the object already holds one for
        // the same descriptor.
        for(IValueDescriptor added : changes.getAddedDescriptors())
        {
            informationObject.addDescriptor(added);
            if(log.isDebugEnabled())
                log.debug("InformationObject descriptor added [" + added + "] for informationObjectId [" + informationObject.getID() + "] informationObjectType [" + informationObject.getInformationObjectType() + "]");
        }

        // When the set comes from getChangedDescriptors, removed entries are the object's own
        // value descriptors, so removeDescriptor receives the instance it holds.
        for(IValueDescriptor removed : changes.getRemovedDescriptors())
        {
            informationObject.removeDescriptor(removed);
            if(log.isDebugEnabled())
                log.debug("InformationObject descriptor removed [" + removed + "] for informationObjectId [" + informationObject.getID() + "] informationObjectType [" + informationObject.getInformationObjectType() + "]");
        }
    }

    /**
     * Returns the archive class associated with this mask
     * @return archiveClass
     */
    public IArchiveClass getArchiveClass()
    {
        return archiveClass;
    }

    /**
     * Returns dirty values set in the Mask. The returned object needs to be set manually within the ECM server
     * @param forceRetentionFields forces the retention fields
     * @param informationObject
     * @return {@link ChangedDescriptors} which need to be modified in the IDocument
     * @throws EvitaWebException
     */
    public ChangedDescriptors getChangedDescriptors(boolean forceRetentionFields, final IInformationObject informationObject) throws EvitaWebException
    {
        // The iteration order of the fields map decides which control wins when several controls
        // share one descriptor ID.
        Iterator iterator = getFieldsMap().entrySet().iterator();

        ChangedDescriptors changes = new ChangedDescriptors();

        /** Appears that some controls like AutoComplete editor appears for both reference and actual descriptor.
        In that way, we are not going to consider this second control */
        List addedDescriptorIds = new ArrayList();
        // Per control the outcome is: value descriptor present and control empty gives removed;
        // present and filled gives changed; absent and filled gives added; absent and empty gives
        // nothing.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Control control = (Control)entry.getValue();

            /** Handle retentions for control */
            handleRetention(control, forceRetentionFields);
            // Retention and classification run for every control before the descriptor ID check,
            // so controls without a descriptor still take effect; their writes land on the
            // document or folder and never appear in the returned set.
            handleClassificationScheme(control, forceRetentionFields);

            String descriptorId = control.getDescriptorId();
            // Controls without a descriptor ID contribute no descriptor change.
            if(descriptorId == null) {
                continue;
            }

            // Example: two controls bound to descriptor "X"; the first one reached produces the
            // change and the second is logged and skipped.
            if(addedDescriptorIds.contains(descriptorId)) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Skipping control as same descriptor assignment to multiple controls ->[" + control + "]");
                }
                continue;
            }
            addedDescriptorIds.add(descriptorId);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Dirty control->[" + control + "]");
            }
            // A descriptor ID unknown to the server is ignored.
            IDescriptor descriptor = this.documentServer.getDescriptor(descriptorId, this.isession);
            if(descriptor == null)
                continue;

            IValueDescriptor valueDescriptor = null;
            // With a null information object the lookup is skipped, so every filled control falls
            // into the "added" branch.
            if(informationObject != null)
            {
                valueDescriptor = informationObject.getDescriptor(descriptor);
            }

            /** If values are null or empty remove the descriptor */
            String controlValue = control.getControlValue();
            // Only null and "" count as empty; a value of a single space is kept and converted.
            boolean isEmpty = (controlValue == null || "".equals(controlValue));

            /** Descriptor already exists in the information object */
            if(valueDescriptor != null)
            {
                if(isEmpty)
                {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Descriptor should be removed [" + valueDescriptor + "]");
                    }
                    // The object's own value descriptor is recorded, so a later removeDescriptor
                    // acts on the instance it holds.
                    changes.getRemovedDescriptors().add(valueDescriptor);
                }
                else
                {
                    // A changed entry is recorded even when the value equals the stored one;
                    // mapChangedDescriptorsOnInformationObject does the comparison and skips equal
                    // values.
                    IValueDescriptor tempDescriptor = DescriptorFormatHelper.createNewValueDescriptorWithServerFormat(getWebSession(), control, descriptor);
                    if(tempDescriptor != null) /** Some descriptors may not be valid at conversion */
                    {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Descriptor should be updated [" + tempDescriptor + "]");
                        }
                        changes.getChangedDescriptors().add(tempDescriptor);
                    }
                }
            }
            /** Descriptor is not existing in the information object */
            else
            {
                // An empty control with no stored descriptor produces no entry at all.
                if(!isEmpty)
                {
                    IValueDescriptor tempDescriptor = DescriptorFormatHelper.createNewValueDescriptorWithServerFormat(getWebSession(), control, descriptor);
                    if(tempDescriptor != null) /** Some descriptors may not be valid at conversion */
                    {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug("Descriptor should be added [" + tempDescriptor + "]");
                        }
                        changes.getAddedDescriptors().add(tempDescriptor);
                    }
                }
            }
        }
        return changes;
    }

    /**
     * Returns the IDocument associated with this mask
     * @return IDocument document
     */
    public IDocument getDocument()
    {
        return document;
    }

    /**
     * Indicates if this mask is currently in readonly mode
     * @return readonly
     */
    public boolean isReadonly()
    {
        return readonly;
    }

    /**
     * Has no effect unless the mask is already read-only.
     */
    public void readFromRetentionDatabase()
    {
        if (readonly)
            fromRMDB = true;
    }

    /**
     * Sets the archive class associated with this mask
     * @param archiveClass
     */
    public void setArchiveClass(IArchiveClass archiveClass)
    {
        this.archiveClass = archiveClass;
    }

    /**
     * Sets the archivedialog for this class
     * @param archiveDialog
     */
    public void setArchiveDlg(IArchiveDlg archiveDialog)
    {
        this.archiveDialog = archiveDialog;
    }

    /**
     * Sets the IDocument which is associated with the current mask
     * @param document
     */
    public void setDocument(IDocument document)
    {
        this.document = document;
    }

    /**
     * Switches to readonly mode
     * @param readonly
     */
    public void setReadonly(boolean readonly)
    {
        this.readonly = readonly;
    }

    /**
     * Returns the descriptor changes of the dirty controls against the document associated with this mask.
     * @param forceRetentionFields forces the retention fields
     * @throws EvitaWebException
     */
    public ChangedDescriptors updateKeys(boolean forceRetentionFields)  throws EvitaWebException
    {
        // Compares against the document field, so setDocument must run first; retention and
        // classification side effects also go to that document.
        return getChangedDescriptors(forceRetentionFields, document);
    }

    /**
     * A RecordDialogComponent always applies the node, whatever forceRetentionFields says, and
     * writes to its folder instead of the document; other masks act only when forceRetentionFields
     * is true.
     */
    private void handleClassificationScheme(Control control, boolean forceRetentionFields)
    {
        CubeFolder folder = null;
        boolean forceRetention = forceRetentionFields;
        if(this instanceof RecordDialogComponent)
        {
            RecordDialogComponent tmp = (RecordDialogComponent)this;
            folder = tmp.getFolder();
            forceRetention = true;
        }

        if(control instanceof ClassificationSchemeView && forceRetention)
        {
            ClassificationSchemeView tmp = (ClassificationSchemeView)control;
            String nodeId = tmp.getText();
            // An empty text becomes null, so clearing the view clears the node ID on the target,
            // for example "" becomes null.
            if(nodeId != null && nodeId.isEmpty())
                nodeId = null;
            // Views without a classification scheme ID leave the node untouched.
            if(tmp.getClassificationSchemeId() != null)
            {
                if(folder != null)
                    folder.getFolder().setClassificationSchemeNodeID(nodeId);
                else
                    document.setClassificationSchemeNodeID(nodeId);
            }
        }
    }

    /**
     * Handle retention changes
     * @param control
     * @param forceRetentionFields
     * @throws EvitaWebException
     */
    private void handleRetention(Control control, boolean forceRetentionFields) throws EvitaWebException
    {
        // Same forcing rule as handleClassificationScheme: a record dialog always writes, to its
        // folder; other masks write to the document only when forced.
        boolean forceRetention = forceRetentionFields;
        CubeFolder folder = null;
        if(this instanceof RecordDialogComponent)
        {
            RecordDialogComponent tmp = (RecordDialogComponent)this;
            folder = tmp.getFolder();
            forceRetention = true;
        }

        if(!forceRetention)
            return;

        // The selector's current choice is copied over; no selection clears the rule on the folder
        // or document.
        if(control instanceof RetentionRuleSelector)
        {
            IRetentionRule newRule = ((RetentionRuleSelector)control).getSelectedRetentionRule();
            if(forceRetention)
            {
                if(newRule != null)
                {
                    if(folder != null)
                        folder.setRetentionRule(newRule.getId());
                    else
                        document.setRetentionRuleId(newRule.getId());
                }
                else
                {
                    if(folder != null)
                        folder.setRetentionRule(null);
                    else
                        document.setRetentionRuleId(null);
                }
            }

        }

        // Any control flagged as holding the retention base date feeds it, whether or not it is
        // bound to a descriptor.
        if(control.isRetentionBaseDate())
        {
            String newRetValue = null;
            // Date controls hold text in the user's date format, so it is first turned into an
            // IDateValue whose string form is yyyyMMdd; blank text leaves the value null and
            // thereby clears the base date.
            if(control instanceof Date)
            {
                Date dateControl = (Date)control;

                /** Retention has a date, so we pass the date directly in the IDocument as retentionBaseDate */
                if(dateControl.getText() != null && dateControl.getText().trim().length() > 0)
                {
                    IDateValue tmp = getDateValueFromControl(dateControl.getText());
                    if(tmp != null)
                        newRetValue = tmp.getStringRepresentation();
                }
            }
            else if(control instanceof StringValueControl)
            {
                // A StringValueControl value is used as it stands, so it must already be eight
                // digits in yyyyMMdd form or the parse below throws.
                newRetValue = ((StringValueControl)control).getValue();
            }

            // This pattern matches the yyyyMMdd format that getDateValueFromControl sets on the
            // IDateValue.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

            if(forceRetention)
            {
                if(newRetValue == null)
                {
                    if(folder != null)
                        folder.setRetentionBaseDate(null);
                    else
                        BluelineHelper.setRetentionBaseDate(documentServer, document, null);
                }
                else
                {
                    java.util.Date date = null;
                    try
                    {
                        date = df.parse(newRetValue);
                    }
                    catch (ParseException e)
                    {
                        // A base date that does not parse aborts the whole collection through
                        // EvitaWebException.
                        throw new EvitaWebException(e);
                    }

                    if(folder != null)
                        folder.setRetentionBaseDate(date);
                    else
                        BluelineHelper.setRetentionBaseDate(documentServer, document, date);
                }
            }
        }
    }

    /**
     * 1) get the descriptors which are not part of any controls
     * 2) add them as labels and textfields to the panel.
     *
     * @param forceRetentionFields
     * @throws EvitaWebException
     */
    protected void addDescriptorsNotAvailableAsControls(boolean forceRetentionFields) throws EvitaWebException
    {
        // Nothing is added when every document descriptor already has a control.
        Vector missingDescriptors = getDescriptorsNotAvailableAsControls();
        if (  missingDescriptors == null
           || missingDescriptors.isEmpty())
        {
            return;
        }
        // The Vector is copied into an array because useDocumentDescriptors works on arrays.
        IValueDescriptor valueDescriptors[] = new IValueDescriptor[missingDescriptors.size()];
        missingDescriptors.copyInto(valueDescriptors);
        // This also refills all controls from the document as its last step.
        useDocumentDescriptors(valueDescriptors);
    }


    /**
     * A mandatory descriptor counts as present when any control is bound to its ID or the document
     * already has a value for it; each other mandatory ID yields one ValidationError.
     */
    protected List<ValidationError> checkForMissingMandatoryDescriptors(final IObjectClass ioc)
    {
        List<ValidationError> result = new ArrayList<ValidationError>();
        List<String> documentClassDescriptors = new ArrayList<String>();
        if (ioc != null)
        {
            // Without an object class or mandatory IDs the method returns an empty list.
            String[] mandatories = ioc.getMandatoryDescriptorIDs();
            if (mandatories != null)
            {
                for (int i = 0; i < mandatories.length; i++)
                {
                    documentClassDescriptors.add(mandatories[i]);
                }
            }
        }
        List<String> controlDescriptors = new ArrayList<String>();

        if (documentClassDescriptors != null && !documentClassDescriptors.isEmpty()) {
            // Controls with no descriptor ID are ignored, and null entries in the controls map are
            // skipped.
            for (Control next : (Collection<Control>) (Collection) this.getControls().values()) {
                if(null == next)
                    continue;
                String descriptorID = next.getDescriptorId();
                if (null == descriptorID || "".equals(descriptorID)) {
                    continue;
                }
                controlDescriptors.add(descriptorID);
            }
            for (String elem : documentClassDescriptors) {
                IDescriptor descriptor = this.documentServer.getDescriptor(elem, this.isession);
                boolean insertCheck = false;
                // With no document, or a descriptor ID unknown to the server, only the controls
                // are checked.
                if ((this.document != null) && (descriptor != null)) {
                    insertCheck = this.document.getDescriptor(descriptor) != null;
                }

                // Example: mandatory ["A","B"], a control for "A" and no document value for "B"
                // gives one error naming B's display string, or the raw ID "B" if the server does
                // not know it.
                if (!controlDescriptors.contains(elem) && !insertCheck) {
                    String name = elem;
                    if (descriptor != null) {
                        name = descriptor.getDisplayString(this.isession);
                    }
                    // The localized message receives the descriptor name as its single argument;
                    // the error's field name is left empty.
                    String errorMessage = MessageFormat.format(EvitaWebHelper.getLocalizedText(intl, "ERR_DESCRIPTOR_IS_MANDATORY"), name);
                    result.add(new ValidationError("", errorMessage));
                }
            }
        }
        return result;
    }

    /**
     * @param ct
     * @param value
     * @throws EvitaWebException
     */
    protected void fillCategoryTree(CategoryTree ct, List<String> value) throws EvitaWebException
    {
        // The folder ID is set before the null check, so record dialogs get it even when there are
        // no values.
        if(this instanceof RecordDialogComponent)
        {
            RecordDialogComponent recDialog = (RecordDialogComponent)this;
            ct.setFolderId(recDialog.getFolder().getID());
        }
        if (value == null)
        {
            return;
        }
        String s = ""; //$NON-NLS-1$
        // Values are joined with semicolons, for example ["a","b"] becomes "a;b;" and then "a;b"
        // after the trailing one is cut.
        for (Iterator it = value.iterator(); it.hasNext();)
        {
            String lvdv =  (String)it.next();
            s += lvdv + ";"; //$NON-NLS-1$
        }
        if (s.endsWith(";") && s.length()>0) { //$NON-NLS-1$
            s = s.substring(0, s.length()-1);
        }
        ct.setDisplayText(s);
    }

    /**
     * @param cb
     * @param value
     */
    protected void fillCheckBox(Checkbox cb, List<String> value) throws EvitaWebException
    {
        // Only the first value decides the checkbox state.
        if (value == null || cb == null)
            return;

        String fieldValue = value.get(0);
        boolean checked = false;
        // A missing value or a checkbox without a checked value leaves it unchecked.
        if (fieldValue != null && cb.getCheckedValue() != null)
        {
            checked = isCheckBoxChecked(cb, fieldValue);
        }
        cb.setDisplayChecked(checked);

    }

    /**
     * Boolean descriptors accept the localized true text, the literal "true" or the checked value,
     * all case-insensitive; every other type needs an exact, case-sensitive match with the checked
     * value, so "TRUE" against a checked value of "true" stays unchecked there.
     */
    private boolean isCheckBoxChecked(Checkbox cb, String fieldValue) throws EvitaWebException
    {
        boolean checked = false;
        try
        {
            // descriptor type 11 is handled as boolean
            if (cb.getDescriptor(getDocumentServer(), getSession()).getDescriptorType() == 11)
            {
                String displayTrue = webSession.getLocalization().getLocaleString("TXT_BOOL_TRUE");
                if (displayTrue.equalsIgnoreCase(fieldValue))
                    checked = true;
                else if ("true".equalsIgnoreCase(fieldValue))
                    checked = true;
                else
                    checked = fieldValue.equalsIgnoreCase(cb.getCheckedValue());
            }
            else
            {
                checked = fieldValue.equals(cb.getCheckedValue());
            }
        }
        catch(BlueLineException e)
        {
            // The server error is logged and rethrown wrapped, so filling stops at this control.
            LOG.error("Error in fillCheckBox",e);
            throw new EvitaWebException(e);
        }
        return checked;
    }

    protected void fillClassificationSchemeView(ClassificationSchemeView csv, IDocument doc) throws EvitaWebException
    {
        /** Get the node id and display it as string */
        String nodeId = doc.getClassificationSchemeNodeID();
        // A null or empty node ID leaves the view's current text as it is.
        if(nodeId != null && !"".equals(nodeId))
        {
            csv.setDisplayText(nodeId);
        }
    }

    /**
     * Types are tested in this order and the first match fills the control; controls of other
     * types, such as a RetentionRuleSelector, only get the read-only hook.
     */
    protected void fillControl(List<String> values, Control control) throws EvitaWebException
    {
        if(control instanceof TextField)
        {
            TextField tf = (TextField)control;
            // Text fields and quick search selectors show only the first value and ignore an empty
            // list.
            if (values != null && values.size() > 0)
                tf.setDisplayText(values.get(0));
        }
        else if (control instanceof QuickSearchSelector)
        {
            final QuickSearchSelector qs = (QuickSearchSelector)control;
            if(values != null && values.size() > 0)
            {
                qs.setDisplayText(values.get(0));
            }
        }
        else if (control instanceof MultiValueEdit) {
            MultiValueEdit multiValueEdit = (MultiValueEdit)control;
            fillMultiValueEdit(multiValueEdit, values);
        }
        else if (control instanceof MultiValueSelectionBox) {
            fillMultiValueSelectionBox((MultiValueSelectionBox)control, values);
        }
        else if(control instanceof SelectionBox)
        {
            SelectionBox box = (SelectionBox)control;
            fillSelectionBox(box, values);
        }
        else if(control instanceof Date)
        {
            Date date = (Date)control;
            fillDate(date, values);
        }
        else if(control instanceof Checkbox)
        {
            Checkbox cb = (Checkbox)control;
            fillCheckBox(cb, values);
        }
        else if(control instanceof DBRecordSelector)
        {
            fillDBRecordSelector((DBRecordSelector)control, values);
        }
        else if(control instanceof CategoryTree)
        {
            fillCategoryTree((CategoryTree)control, values);

        }
        // The hook runs for every control passed here, whether or not a fill method matched.
        setControlReadOnlyProperty(control);

    }

    /**
     * Sets the date value to the date editor. If the dateValue is null, nothing is set.
     * @param date
     * @param dateValue
     * @throws EvitaWebException
     */
    protected void fillDate(Date date, List<String> dateValue) throws EvitaWebException {
        // Only the first value is shown, as display-formatted text.
        if (dateValue == null) {
            return;
        }
        /** always set the formatted date a string */
        date.setDisplayText(dateValue.get(0));
    }

    protected void fillDBRecordSelector(DBRecordSelector ds, List<String> value) throws EvitaWebException
    {
        if (value == null)
        {
            return;
        }
        // Same semicolon joining as fillCategoryTree, for example ["1","2"] gives "1;2".
        String s = ""; //$NON-NLS-1$
        for (Iterator it = value.iterator(); it.hasNext();)
        {
            String lvdv =  (String)it.next();
            s += lvdv + ";"; //$NON-NLS-1$
        }
        if (s.endsWith(";") && s.length()>0) { //$NON-NLS-1$
            s = s.substring(0, s.length()-1);
        }
        ds.setDisplayText(s);
    }

    /**
     * Fills from the mask's own document and always overwrites.
     */
    protected void fillEvitaWebControls() throws EvitaWebException
    {
        fillEvitaWebControls(document);
    }
    /**
     * @param informationObject the temp informationObject with the perhaps changed values. This is to be used by {@link #fillEvitaWebControls(IInformationObject, boolean)}
     * @param userWantsToOverwriteChanges if true, don't transfer the changed values from the historyManager's temp document but overwrite with the original
     * @throws EvitaWebException
     */
    public void updateMaskFromTempInformationObject(final IInformationObject informationObject, final boolean userWantsToOverwriteChanges) throws EvitaWebException
    {
        // Passing false keeps what the user typed wherever the temporary object has no value for a
        // control.
        fillEvitaWebControls(informationObject, userWantsToOverwriteChanges);
    }

    /**
     * @param informationObject
     * @throws EvitaWebException
     */
    protected void fillEvitaWebControls(IInformationObject informationObject) throws EvitaWebException
    {
        // Overwriting is the default, so controls whose descriptor has no values are still passed
        // to fillControl.
        fillEvitaWebControls(informationObject, true);
    }

    protected void fillEvitaWebControls(final IInformationObject informationObject, boolean userWantsToOverwriteChanges) throws EvitaWebException
    {
        // Read-only is applied before the null check, so a read-only mask is locked even when
        // there is nothing to fill.
        if(isReadonly())
            makeReadOnly();

        IInformationObject modifiedInformationObject = informationObject;
        if(modifiedInformationObject == null)
            return;

        // Delayed filter executions are started only after all controls hold their values.
        fillEvitaWebControlsImpl(modifiedInformationObject, userWantsToOverwriteChanges);
        initDelayedExecutionsForFilter(true);
    }

    /**
     * @param informationObject
     * @param userWantsToOverwriteChanges
     * @throws EvitaWebException
     */
    protected void fillEvitaWebControlsImpl(final IInformationObject informationObject, boolean userWantsToOverwriteChanges) throws EvitaWebException
    {
        // The map is keyed by descriptor ID; if the object lists one ID twice, the later value
        // descriptor wins.
        IValueDescriptor[] valueDescriptors = informationObject.getDescriptorList();
        //create a map of all descriptors for easier lookup
        Map<String,IValueDescriptor> descriptorHashMap = new HashMap<String,IValueDescriptor>();
        for (int i = 0; i < valueDescriptors.length; i++)
        {
            IValueDescriptor valueDescriptor = valueDescriptors[i];
            descriptorHashMap.put(valueDescriptor.getDescriptor().getId(), valueDescriptor);
        }

        Vector<Control> controlsVector = getControlsAsVector();

        // For documents that are wiki documents, the wiki controls are locked before filling.
        if(webSession.isWikiEnabled() && informationObject instanceof IDocument)
        {
            IDocument surelyADocument = (IDocument)informationObject;
            if(WikiUtil.isWikiDocument(webSession, surelyADocument))
                WikiUtil.makeWikiControlsReadonly(controlsVector, webSession);
        }

        for(Control control: controlsVector)
        {
            //set state of controls from ACL of the document.
            IValueDescriptor valueDescriptor = descriptorHashMap.get(control.getDescriptorId());
            // Rights are checked for every control, including those that get no value.
            setControlAsReadOnlyIfHasNoModificationRight(control);
            if(valueDescriptor != null)
            {
                List<String> values = null;
                // Selection boxes with a multi-column global value matrix receive the raw stored
                // strings, because display formatting would not match their matrix columns.
                if (isGlobalValueStringMatrixWithIndex(control))
                {
                    /* "convert" descriptor value without display formatting by converting the stringValues[] array into a List */
                    values = new ArrayList<String>();
                    values.addAll(Arrays.asList(valueDescriptor.getStringValues()));
                }
                else
                {
                    values = DescriptorFormatHelper.convertToDisplayFormat(webSession, this, valueDescriptor, false, null, false);
                }
                // When not overwriting, a null or empty list leaves the control's current content.
                if(isFillControl(userWantsToOverwriteChanges, values))
                    fillControl(values, control);
            }
            else if(informationObject instanceof IDocument)
            {
                IDocument document = (IDocument)informationObject;

                if(control instanceof RetentionRuleSelector)
                    fillRetentionRuleSelector((RetentionRuleSelector)control, document);
                else if(control instanceof ClassificationSchemeView)
                    fillClassificationSchemeView((ClassificationSchemeView)control, document);
                else if(control.isRetentionBaseDate())
                {
                    java.util.Date date = document.getRetentionBaseDate();
                    fillRetentionBaseDate(control, date, userWantsToOverwriteChanges);
                }
            }
        }
    }

    /**
     * @param control
     * @param retentionBaseDate
     * @throws EvitaWebException
     */
    protected void fillRetentionBaseDate(Control control, java.util.Date retentionBaseDate, boolean userWantsToOverwriteChanges) throws EvitaWebException
    {
        // A null base date leaves the control untouched even when overwriting is requested.
        if(retentionBaseDate!=null ){
            // The date is formatted with the user's preferred pattern, the same one
            // getDateValueFromControl parses with.
            String format = getWebSession().getUserPreferences().getDateFormat();
            SimpleDateFormat df = new SimpleDateFormat(format);
            String dateAsText = df.format(retentionBaseDate);
            List<String> asList = new ArrayList<String>();
            asList.add(dateAsText);
            if(isFillControl(userWantsToOverwriteChanges, asList))
                fillControl(asList, control);
        }
    }

    /**
     * @param userWantsToOverwriteChanges
     * @param values
     * @return
     */
    protected boolean isFillControl(boolean userWantsToOverwriteChanges, List<String> values)
    {
        // Example: overwrite false with [] gives false; overwrite true with null gives true, and
        // each fill method then ignores the null list, except that a CategoryTree still receives
        // its folder ID.
        return userWantsToOverwriteChanges || (values != null && !values.isEmpty());
    }

    protected void setControlAsReadOnlyIfHasNoModificationRight(Control control)
    {
        LOG.debug("Checking the change right for control=["+control+"]");

        // Rights are checked with the DMS session of the web session, not with the inherited
        // isession.
        ISession session = this.webSession.getDMSSession().getSession();
        IDescriptor descriptor = control.getDescriptor(getDocumentServer(), session);
        // Controls already read-only or bound to no known descriptor are left alone.
        if (descriptor == null || control.isReadonly()){
            return;
        }
        LOG.debug("Checking the change right for descriptor ID=["+descriptor.getId()+"]+ Name= ["+descriptor.getName()+"]");
        // Internal descriptors are never locked by this check.
        if(!descriptor.isInternal())
        {
            // right 16 is the modification right on the descriptor
            boolean hasDescriptorModificationRight = webSession.getDoxisServer().getDocumentServer().getSecurityManager().hasRight(session, descriptor, 16L);
            if(!hasDescriptorModificationRight){
                LOG.debug("Setting control ["+control.getDisplayName()+"] as readonly");
                // Only locks, using the application read-only flag rather than setReadonly; a
                // control is never unlocked here.
                control.setApplicationReadOnly(!hasDescriptorModificationRight);
            }
        }
    }
    /**
     * returns true if the control is a selection box with a global value string matrix using different columns
     */
    public static boolean isGlobalValueStringMatrixWithIndex(Control control)
    {
        // Both selection box kinds qualify only when they have a global value matrix and it uses
        // different columns; any other control returns false.
        if(control instanceof SelectionBox)
        {
            final SelectionBox selectionBox = (SelectionBox)control;
            return    selectionBox.hasGlobalValueStringMatrix()
                   && selectionBox.hasGlobalValueStringMatrixWithDifferentColumns();
        }
        else if(control instanceof MultiValueSelectionBox)
        {
            final MultiValueSelectionBox selectionBox = (MultiValueSelectionBox)control;
            return    selectionBox.hasGlobalValueStringMatrix()
                   && selectionBox.hasGlobalValueStringMatrixWithDifferentColumns();
        }
        else
        {
            return false;
        }
    }

    /**
     * @param control
     * @param values
     */
    protected void fillMultiValueEdit(MultiValueEdit control, List<String> values) {
        if (values == null) {
            return;
        }
        // The list is handed over as the control's default values.
        control.setDefaultValues(values);
    }

    protected void fillMultiValueSelectionBox(MultiValueSelectionBox control, List<String> values){
        if (values == null) {
            return;
        }
        // Each value is turned into a string with String.valueOf before it becomes a default
        // selection.
        if (control != null) {
            List<String> defaultValues = new ArrayList<String>();
            for (Object object : values) {
                defaultValues.add(String.valueOf(object));
            }
            control.setDefaultSelectedItems(defaultValues);
            LOG.debug("setting MultiValueSelectionBox to "+StringHelper.join(defaultValues));
        }
    }

    /**
     * gets the database ID of the document
     */
    public String getDatabaseId()
    {
        // Returns null when no document is set.
        String dbId=null;
        if (this.document != null)
        {
            dbId=this.document.getDatabaseID();
        }
        return dbId;
    }

    /**
     * Fill retention rule selector
     * @param retentionRuleSelector
     * @param doc
     */
    protected void fillRetentionRuleSelector(RetentionRuleSelector retentionRuleSelector, IDocument doc)
    {
        // The database is found by the name in the document ID; if it is not found, the selector
        // is left unfilled.
        String dbName = doc.getDocumentID().getDatabaseName();
        IDatabase dbo = null;

        ISession session = this.getWebSession().getDMSSession().getSession();
        try
        {
            dbo = session.getDatabaseByName(session.getSystem(), dbName);

            if (dbo != null)
            {
                String retentionRuleId = doc.getRetentionRuleId();
                // A null rule ID becomes "", so later comparisons need no null check.
                String retentionRuleIdTRIM = "";
                if(retentionRuleId != null)
                    retentionRuleIdTRIM = retentionRuleId.trim();

                // Outside a Sedna server every retention rule of the database is offered.
                IRetentionRule[] assignedRetentionRules = dbo.getRetentionManagementRules();
                // On a Sedna server the list is narrowed: the document's current rule is always
                // kept, other rules only when valid now, and the result follows the archive
                // class's assigned IDs.
                if (BluelineHelper.isSednaServer(this.getDocumentServer()))
                {
                    String[] assignedRuleIds = archiveClass.getAssignedRetentionRuleIDs();
                    List<IRetentionRule> retRules = new ArrayList<IRetentionRule>();
                    Map<String, IRetentionRule> retRuleMap = new HashMap<String, IRetentionRule>();
                    java.util.Date currentDate = new java.util.Date();
                    for (int i=0;i<assignedRetentionRules.length;i++)
                    {
                        IRetentionRule retRule=assignedRetentionRules[i];
                        if(retentionRuleIdTRIM.equals(retRule.getId()))
                        {
                            String key = retRule.getId();
                            LOG.debug(archiveClass+"default ret rule id="+key+"ruleName="+retRule.getName());
                            retRuleMap.put(key, retRule);
                        }
                        else{
                            // Validity is strict on both ends: a null bound counts as open, and
                            // otherwise validFrom must lie before and validTo after the current
                            // time.
                            if ((retRule.getValidFrom()==null || retRule.getValidFrom().before(currentDate))&&(retRule.getValidTo()==null||retRule.getValidTo().after(currentDate)))
                            {
                                String key = retRule.getId();
                                LOG.debug(archiveClass+"ret rule id="+key+"ruleName="+retRule.getName());
                                retRuleMap.put(key, retRule);
                            }
                        }
                    }
                    // Example: database rules A (the current one, expired), B (valid) and C
                    // (validTo passed) with assigned IDs [B, A, C] give [B, A]; rules not assigned
                    // are dropped even if current.
                    for (int i=0;i<assignedRuleIds.length;i++)
                    {
                        String key = assignedRuleIds[i];
                        if (retRuleMap.containsKey(key))
                        {
                            retRules.add(retRuleMap.get(key));
                        }
                    }
                    if (!retRules.isEmpty())
                        assignedRetentionRules = retRules.toArray(new IRetentionRule[0]);
                    else
                        assignedRetentionRules = new IRetentionRule[retRules.size()];
                }

                fillRetentionRuleSelectorImpl(retentionRuleSelector, retentionRuleIdTRIM, assignedRetentionRules);

            }
        }
        catch(RuntimeException e)
        {
            // Failures are only logged, so one bad rule lookup does not stop the rest of the mask
            // from filling.
            LOG.error("Problems filling RetentionRuleSelector", e);
        }
        catch(EvitaWebException e)
        {
            LOG.error("Problems filling RetentionRuleSelector", e);
        }
    }

    /**
     * impl is internal common to different implementations on server and client
     * @param retentionRuleSelector
     * @param retentionRuleIdTRIM
     * @param assignedRetentionRules
     * @throws EvitaWebException
     */
    protected void fillRetentionRuleSelectorImpl(RetentionRuleSelector retentionRuleSelector, String retentionRuleIdTRIM, IRetentionRule[] assignedRetentionRules)
      throws EvitaWebException
    {
        // Without rules the selector keeps whatever it had before and no selection is made.
        if (assignedRetentionRules != null && assignedRetentionRules.length > 0)
        {
            retentionRuleSelector.setRetentionRules(assignedRetentionRules);
        }
        else
        {
            return;
        }

        IRetentionRule selectedRetentionRule = null;

        // With no rule assigned to the document the rules are set but nothing is selected.
        if(retentionRuleIdTRIM != null && retentionRuleIdTRIM.trim().length() > 0)
        { //retention rule is assigned to the document
            for (int i=0; i<assignedRetentionRules.length; i++)
            {
                // If several rules carry the same ID, the last one in the array is selected.
                if (retentionRuleIdTRIM.equals(assignedRetentionRules[i].getId()))
                    selectedRetentionRule = assignedRetentionRules[i];
            }
        }

        if (selectedRetentionRule != null)
        {
            // The selection is expressed by putting the rule's ID into the display text.
            retentionRuleSelector.setDisplayText(selectedRetentionRule.getId());
        }
    }

    /**
     * Fills a selectionbox with descriptor values. The selectionbox is set with defaultSelectedDescValues.
     * So in the method validate() the value can be get by executing control.getControlValue().
     *
     * @param control
     * @param values
     * @throws EvitaWebException
     */
    protected void fillSelectionBox(SelectionBox control, List<String> values)
            throws EvitaWebException
    {
        if (values == null)
            return;
        if (control == null) {
            return;
        }
        // Exactly one value is selected; an empty list or more than one value is treated as a
        // configuration error.
        if (values.size() == 1)
        {
            control.setDisplaySelectedDescrValue(values.get(0));
        }
        else
        {
            String vals = ""; //$NON-NLS-1$
            for (int i = 0; i < values.size(); i++) {
                vals += values.get(i) + ";";  //$NON-NLS-1$
            }
            // Example: ["a","b"] logs "a;b;" and then throws the localized configuration error,
            // which stops the fill.
            LOG.error("Too many descriptor values for selectionbox " + control.getName()+ ". The values are: " + vals);
            throw new EvitaWebException(getWebSession().getLocalization().getLocaleString("ERR_CONFIGURATION_ERROR")); //$NON-NLS-1$
        }
    }

    protected IArchiveClass getArchivClass()
    {
        IArchiveClass ioc = null;
        // The document's ID is logged first, so the document must be set before this is called.
        LOG.debug("looking for archiveClass for document:"+document.getDocumentID().getID());

        String clsID = null;

        if (!"".equals(archiveId))
        {
            clsID = archiveId;
            LOG.debug("using archiveId from PreInit:"+archiveId);

            ioc = this.documentServer.getArchiveClass(clsID, this.isession);
        }
        else {
            ioc = this.document.getArchiveClass();
        }
        return ioc;
    }

    /**
     * For a String value of the DateControl the corresponding IDateValue is returned.
     *
     * @param dateControlText String representation of IDateValue
     * @return IDateValue
     * @throws EvitaWebException the String representation
     */
    protected IDateValue getDateValueFromControl(String dateControlText) throws EvitaWebException
    {
        IDateValue dateValue = null;
        LOG.debug("dateControl has value " + dateControlText);

        // The user's preferred date format is used, the same one fillRetentionBaseDate formats
        // with.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getWebSession().getUserPreferences().getDateFormat());

        // use SimpleDateFormat instead of DateValue.parse() because always the long form of date is used
        java.util.Date date = dateFormat.parse(dateControlText, new ParsePosition(0));

        // value type 6 is the date value type
        dateValue = (IDateValue)BluelineHelper.getValueInstance(doxisServer, 6);

        // Parsing with a ParsePosition returns null on failure instead of throwing; text after a
        // valid date is ignored because the position is not checked.
        if (date != null)
        {
            // The fixed yyyyMMdd format makes getStringRepresentation match the pattern
            // handleRetention parses.
            dateValue.setDateFormat("yyyyMMdd");    //$NON-NLS-1$
            dateValue.setValue(date);
        }
        else
        {
            // The error text is built from the localized date label, the quoted input and the
            // localized "not valid" text.
            String label = webSession.getLocalization().getLocaleString("TXT_DATE"); //$NON-NLS-1$
            String error = webSession.getLocalization().getLocaleString("TXT_NOT_VALID"); //$NON-NLS-1$
            error = label + " \"" + dateControlText + "\" " + error;  //$NON-NLS-1$ //$NON-NLS-2$
            throw new ValidationException("", error); //$NON-NLS-1$
        }

        return dateValue;
    }

    /**
     * Collects document descriptors whose ID is not a key of the descriptors map; with no document
     * the result is empty.
     */
    protected Vector<IValueDescriptor> getDescriptorsNotAvailableAsControls()
    {
        Vector<IValueDescriptor> results = new Vector<IValueDescriptor>();
        if (this.document != null) {
            Map descriptorsMap = getDescriptorsMap();
            IValueDescriptor valueDescriptors[] = this.document.getDescriptorList();
            if ((valueDescriptors != null) && (descriptorsMap != null))
                for (int i = 0; i < valueDescriptors.length; i++)
                {
                    IValueDescriptor valueDescriptor = valueDescriptors[i];
                    String descriptorId = valueDescriptor.getDescriptor().getId();
                    if (!descriptorsMap.containsKey(descriptorId))
                    {
                        LOG.info("Found missing descriptor[" + descriptorId + "/" + valueDescriptor.getDescriptor().getName() + "] in controls...");
                        results.add(valueDescriptor);
                    }
                }
        }
        return results;
    }


    protected Label makeLabel(IValueDescriptor valueDescriptor, int yAxe)
    {
        Label curLabel = new Label();
        // The label is placed at x 10 on the given row and its width grows by 12 per character, so
        // an 8-character name is 96 wide and 20 high.
        curLabel.setColor(""); //$NON-NLS-1$
        IDescriptor descriptor = valueDescriptor.getDescriptor();
        String descriptorDisplayName = DisplayNameHelper.getDisplayName(getWebSession(), descriptor);
        LOG.debug("setting labeltext to " + descriptorDisplayName);
        curLabel.setText(descriptorDisplayName);
        curLabel.setVisible(true);
        curLabel.setLocation(new Location(10, yAxe));
        curLabel.setDimension(new Dimension(descriptorDisplayName.length()*12, 20));
        return curLabel;
    }

    protected MultiValueEdit makeMultiValueEdit(IValueDescriptor valueDescriptor, String[] strings, long yAxe) {
        // Created editable and optional, at x 100 in a 130 by 18 box, with its length and name
        // taken from the value descriptor.
        MultiValueEdit multiValueEdit = new MultiValueEdit();
        multiValueEdit.setMandatory(false);
        multiValueEdit.setMultivalue(true);
        multiValueEdit.setVisible(true);
        multiValueEdit.setReadonly(false);
        multiValueEdit.setLength(valueDescriptor.getLength());
        multiValueEdit.setName(valueDescriptor.getName());
        multiValueEdit.setDescriptorId(valueDescriptor.getId());
        LOG.debug("setting values to "+strings);
        multiValueEdit.setDisplayItems(strings);
        multiValueEdit.setLocation(new Location(100, yAxe));
        multiValueEdit.setDimension(new Dimension(130, 18));
        return multiValueEdit;
    }

    /**
     * Uses setReadonly, a different flag from the application read-only flag set by
     * setAllControlsApplicationReadonly.
     */
    public void makeReadOnly()
    {
        List<Control> controlsAsList = getControlsAsList();
        for (Control control : controlsAsList)
        {
            control.setReadonly(true);
        }
    }

    public void setAllControlsApplicationReadonly() {
        List<Control> controlsAsList = getControlsAsList();
        for (Control control : controlsAsList)
        {
            control.setApplicationReadOnly(true);
        }
    }


    /**
     * The field shows 30 characters, while its maximum input length follows the descriptor's
     * length.
     */
    protected TextField makeTextField(IValueDescriptor valueDescriptor, String value, int yAxe) throws EvitaWebException {
        TextField textField = new TextField();
        textField.setMandatory(false);
        textField.setMultivalue(false);
        textField.setVisible(true);
        textField.setReadonly(false);
        textField.setLength(30);
        textField.setMaxLength(valueDescriptor.getLength());
        textField.setName(valueDescriptor.getName());
        LOG.debug("setting text to"+value);
        textField.setDisplayText(value);
        textField.setDescriptorId(valueDescriptor.getId());
        textField.setLocation(new Location(100, yAxe));
        textField.setDimension(new Dimension(130, 18));
        return textField;
    }

    /**
     * Hook for subclasses to adjust the read-only state of a filled control.
     * @param control
     */
    protected void setControlReadOnlyProperty(final Control control)
    {
    }

    protected void useDocumentDescriptors(IValueDescriptor[] valueDescriptors) throws EvitaWebException
    {
        // New controls get keys after the existing ones; each descriptor adds a label and then an
        // editor on row (i+1)*20.
        int j = getControls().size()+1;
        for (int i = 0; i < valueDescriptors.length; i++)
        {
            IValueDescriptor valueDescriptor = valueDescriptors[i];
            // Example: with 5 controls and two descriptors holding one value each, keys 6 and 7
            // sit at y 20 and keys 8 and 9 at y 40.
            Label curLabel = makeLabel(valueDescriptor, (i+1)*20);
            addControl(j, curLabel);
            j++;
            String values[] = valueDescriptor.getStringValues();
            // A descriptor without values gets only its label, and the next key follows directly.
            if (values.length == 1)
            {
                LOG.debug("descriptors contains only one value => make textfield");
                TextField textField = makeTextField(valueDescriptor, values[0], (i+1)*20);
                addControl(j, textField);
                j++;

            }
            else if (values.length > 1)
            {
                LOG.debug("descriptors multi values => make multivalueEdit");
                MultiValueEdit multiValueEdit = makeMultiValueEdit(valueDescriptor, values, (i+1)*20);
                addControl(j, multiValueEdit);
                j++;
            }
        }
        // All controls, old and new, are refilled from the document with overwriting.
        fillEvitaWebControls();
    }

    @Override
    protected void initDelayedExecutionsForFilter(boolean alsoExecute)
            throws EvitaWebException
    {
        // With a document present, delayed filter setup is deferred until filling calls this with
        // true; without a document it runs at once.
        if (alsoExecute || getDocument() == null)
        {
            super.initDelayedExecutionsForFilter(alsoExecute);
        }
    }

    public IArchiveDlg getArchiveDialog()
    {
        return archiveDialog;
    }
}

package com.sytavia.cubeProperties.client.properties.i18n;

import com.google.gwt.core.client.GWT;

// Interface methods that return translated text strings, each delegating to the
// shared myConstants instance created through GWT.
public class IntlProperties implements IIntlResources {


    public static EVITA_WEB myConstants = GWT.create(EVITA_WEB.class);

    @Override
    public String TXT_ANALYSE_FOLDER() {
        return myConstants.TXT_ANALYSE_FOLDER();
    }

    @Override
    public String TXT_ANDERN_PASSWORT() {
        return myConstants.TXT_ANDERN_PASSWORT();
    }

    @Override
    public String TXT_ANDERUNG_DER_ROLLE() {
        return myConstants.TXT_ANDERUNG_DER_ROLLE();
    }

    @Override
    public String TXT_ANNOOVERVIEW_ANNOTATIONS() {
        return myConstants.TXT_ANNOOVERVIEW_ANNOTATIONS();
    }

    @Override
    public String TXT_ANNOOVERVIEW_CONTENT_OBJECT() {
        return myConstants.TXT_ANNOOVERVIEW_CONTENT_OBJECT();
    }

    @Override
    public String TXT_ANNOOVERVIEW_CREATED() {
        return myConstants.TXT_ANNOOVERVIEW_CREATED();
    }

    @Override
    public String TXT_ANNOOVERVIEW_MODIFIED() {
        return myConstants.TXT_ANNOOVERVIEW_MODIFIED();
    }

    @Override
    public String TXT_ANNOOVERVIEW_NOTE() {
        return myConstants.TXT_ANNOOVERVIEW_NOTE();
    }

    @Override
    public String TXT_ANNOOVERVIEW_PAGE() {
        return myConstants.TXT_ANNOOVERVIEW_PAGE();
    }

    @Override
    public String TXT_ANNOOVERVIEW_STAMP_TEXT() {
        return myConstants.TXT_ANNOOVERVIEW_STAMP_TEXT();
    }

    @Override
    public String TXT_ANNOOVERVIEW_TEXT() {
        return myConstants.TXT_ANNOOVERVIEW_TEXT();
    }

    @Override
    public String TXT_ANNOOVERVIEW_URL() {
        return myConstants.TXT_ANNOOVERVIEW_URL();
    }

    @Override
    public String TXT_ANNOTATION_OPTIONS() {
        return myConstants.TXT_ANNOTATION_OPTIONS();
    }

    @Override
    public String TXT_ANZEIGEPROGRAMM_NACH_LOGIN() {
        return myConstants.TXT_ANZEIGEPROGRAMM_NACH_LOGIN();
    }

    @Override
    public String TXT_AN_POSITION() {
        return myConstants.TXT_AN_POSITION();
    }

    @Override
    public String TXT_APPLY_COMMENT_WITH_NEW_TASK() {
        return myConstants.TXT_APPLY_COMMENT_WITH_NEW_TASK();
    }

    @Override
    public String TXT_APPLY_NEW_DESIGN_BUTTON() {
        return myConstants.TXT_APPLY_NEW_DESIGN_BUTTON();
    }

    @Override
    public String TXT_APPOINTMENT_DLG_REASON_LABEL() {
        return myConstants.TXT_APPOINTMENT_DLG_REASON_LABEL();
    }

    @Override
    public String TXT_APP_OP_CREATE_APP_METADATA() {
        return myConstants.TXT_APP_OP_CREATE_APP_METADATA();
    }

    @Override
    public String TXT_APP_OP_DEL_APP_METADATA() {
        return myConstants.TXT_APP_OP_DEL_APP_METADATA();
    }

    @Override
    public String TXT_APP_OP_UPDATE_APP_METADATA() {
        return myConstants.TXT_APP_OP_UPDATE_APP_METADATA();
    }

    @Override
    public String TXT_ARCHIVE() {
        return myConstants.TXT_ARCHIVE();
    }

    @Override
    public String TXT_ARCHIVED() {
        return myConstants.TXT_ARCHIVED();
    }

    @Override
    public String TXT_ARCHIVEMASK_IST_LEER() {
        return myConstants.TXT_ARCHIVEMASK_IST_LEER();
    }

    @Override
    public String TXT_ARCHIVE_DOCUMENT_HERE() {
        return myConstants.TXT_ARCHIVE_DOCUMENT_HERE();
    }

    @Override
    public String TXT_ARCHIVE_RELATED_DOCUMENT() {
        return myConstants.TXT_ARCHIVE_RELATED_DOCUMENT();
    }

    @Override
    public String TXT_ARRANGE_BOTTOM() {
        return myConstants.TXT_ARRANGE_BOTTOM();
    }

    @Override
    public String TXT_ARRANGE_DEFAULT() {
        return myConstants.TXT_ARRANGE_DEFAULT();
    }

    @Override
    public String TXT_ARRANGE_LEFT() {
        return myConstants.TXT_ARRANGE_LEFT();
    }

    @Override
    public String TXT_ARRANGE_RIGHT() {
        return myConstants.TXT_ARRANGE_RIGHT();
    }

    @Override
    public String TXT_ARRANGE_TOP() {
        return myConstants.TXT_ARRANGE_TOP();
    }

    @Override
    public String TXT_ASSESS() {
        return myConstants.TXT_ASSESS();
    }

    @Override
    public String TXT_AS_MAIN_DOC() {
        return myConstants.TXT_AS_MAIN_DOC();
    }

    @Override
    public String TXT_ATTACHMENTS() {
        return myConstants.TXT_ATTACHMENTS();
    }

    @Override
    public String TXT_ATTACHMENT_LIST() {
        return myConstants.TXT_ATTACHMENT_LIST();
    }

    @Override
    public String TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM() {
        return myConstants.TXT_AT_LEAST_ON_FILE_INVALID_CONFIRM();
    }

    @Override
    public String TXT_AUDIT_OP_ARCHIVE_ENTRIES() {
        return myConstants.TXT_AUDIT_OP_ARCHIVE_ENTRIES();
    }

    @Override
    public String TXT_AUDIT_OP_CREATE_OP_TYPE() {
        return myConstants.TXT_AUDIT_OP_CREATE_OP_TYPE();
    }

    @Override
    public String TXT_AUDIT_OP_DELETE_ENTRIES() {
        return myConstants.TXT_AUDIT_OP_DELETE_ENTRIES();
    }

    @Override
    public String TXT_AUDIT_OP_UPDATE_CAT() {
        return myConstants.TXT_AUDIT_OP_UPDATE_CAT();
    }

    @Override
    public String TXT_AUDIT_OP_UPDATE_OP_TYPE() {
        return myConstants.TXT_AUDIT_OP_UPDATE_OP_TYPE();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1011() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1011();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1041() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1041();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1065() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1065();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1125() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1125();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1150() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1150();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1220() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1220();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1230() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1230();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1240() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1240();
    }

    @Override
    public String TXT_AUDIT_TRAIL_CATEGORY_1400() {
        return myConstants.TXT_AUDIT_TRAIL_CATEGORY_1400();
    }

    @Override
    public String TXT_AUDIT_TRAIL_DATABASE() {
        return myConstants.TXT_AUDIT_TRAIL_DATABASE();
    }

    @Override
    public String TXT_AUDIT_TRAIL_DEPUTY() {
        return myConstants.TXT_AUDIT_TRAIL_DEPUTY();
    }

    @Override
    public String TXT_AUDIT_TRAIL_DEPUTY_ROLE() {
        return myConstants.TXT_AUDIT_TRAIL_DEPUTY_ROLE();
    }

    @Override
    public String TXT_AUDIT_TRAIL_FOOT_NOTE_DOC() {
        return myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_DOC();
    }

    @Override
    public String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK() {
        return myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_TASK();
    }

    @Override
    public String TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET() {
        return myConstants.TXT_AUDIT_TRAIL_FOOT_NOTE_TASK_OTHER_WORK_BASKET();
    }

    @Override
    public String TXT_AUDIT_TRAIL_GENERAL() {
        return myConstants.TXT_AUDIT_TRAIL_GENERAL();
    }

    @Override
    public String TXT_AUDIT_TRAIL_LINK_SEND() {
        return myConstants.TXT_AUDIT_TRAIL_LINK_SEND();
    }

    @Override
    public String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL() {
        return myConstants.TXT_AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL();
    }

    @Override
    public String TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ() {
        return myConstants.TXT_AUDIT_TRAIL_MAIN_DOCUMENT_READ();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OPERATION() {
        return myConstants.TXT_AUDIT_TRAIL_OPERATION();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10100006() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100006();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10100007() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100007();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10100008() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10100008();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110001() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110001();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110003() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110003();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10110004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10110004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10200004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10200004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10200005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10200005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10250002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10250002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300017() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300017();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300020() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300020();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300021() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300021();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300022() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300022();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300023() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300023();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300024() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300024();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300025() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300025();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300026() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300026();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300027() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300027();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300028() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300028();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300029() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300029();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10300030() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10300030();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410001() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410001();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410003() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410003();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410006() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410006();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410007() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410007();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410008() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410008();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410009() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410009();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410010() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410010();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10410011() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10410011();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10600005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10600005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650001() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650001();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650002() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650002();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650003() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650003();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650004() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650004();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650005() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650005();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650006() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650006();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650007() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650007();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10650008() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10650008();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800014() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800014();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800025() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800025();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800026() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800026();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800028() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800028();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800029() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800029();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800030() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800030();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800032() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800032();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800033() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800033();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800034() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800034();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800035() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800035();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800036() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800036();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800037() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800037();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10800038() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10800038();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900020() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900020();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900021() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900021();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900022() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900022();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900023() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900023();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900024() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900024();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900025() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900025();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900026() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900026();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900027() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900027();
    }

    @Override
    public String TXT_AUDIT_TRAIL_OP_TYPE_10900028() {
        return myConstants.TXT_AUDIT_TRAIL_OP_TYPE_10900028();
    }
}

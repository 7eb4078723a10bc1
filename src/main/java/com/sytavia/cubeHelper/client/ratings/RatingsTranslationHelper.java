package com.sytavia.cubeHelper.client.ratings;

import com.google.gwt.core.client.JavaScriptObject;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public class RatingsTranslationHelper {

  /**
   * Read by the JSNI method below through a static field reference.
   */
  private static IIntlResources intl = Intl.getIntl();

  private RatingsTranslationHelper() {
  }

  /**
   * 
   * @return the translation for the ratings
   */
  public static native JavaScriptObject initTranslationForRatings() /*-{
    $wnd.$.summernote.lang[@com.sytavia.cubeHelper.client.util.Constants::LOCALE_EN_US] = {
      options: {
        "modules.codemirror.tabsize": @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.tab_size() + "",
        "dir": @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.direction()
      },
      codemirror: {
        search: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.search(),
        chapter: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.chapter()
      },
      font: {
        bold: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.bold(),
        italic: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.italic(),
        underline: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.underline(),
        strike: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.strikethrough(),
        superscript: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.superscript(),
        subscript: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.subscript(),
        clear: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.remove_font_style(),
        height: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.line_height(),
        name: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.font_family(),
        size: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.font_size()
      },
      image: {
        image: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.picture(),
        insert: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.insert_image(),
        resizeFull: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.resize_full(),
        resizeHalf: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.resize_half(),
        resizeQuarter: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.resize_quarter(),
        floatLeft: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.float_left(),
        floatRight: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.float_right(),
        floatNone: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.float_default(),
        dragImageHere: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.drag_image_here(),
        selectFromFiles: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.select_from_files(),
        url: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.url(),
        maximumFileSize: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.maximum_file_size(),
        maximumFileSizeError: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.maximum_file_size_error()
      },
      video: {
        video: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.video(),
        videoLink: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.video_link(),
        insert: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.insert_video(),
        url: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.video_url(),
        providers: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.providers()
      },
      link: {
        link: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.link(),
        insert: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.insert_link(),
        unlink: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.remove_link(),
        edit: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.edit_link(),
        textToDisplay: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.text_to_display(),
        url: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.link_to(),
        openInNewWindow: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.open_in_new_window()
      },
      table: {
        table: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.table()
      },
      hr: {
        insert: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.insert_horizontal_rule()
      },
      style: {
        style: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.style(),
        p: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.normal(),
        blockquote: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.quote(),
        pre: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.code(),
        h1: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.header1(),
        h2: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.header2(),
        h3: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.header3(),
        h4: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.header4(),
        h5: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.header5(),
        h6: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.header6()
      },
      shortcut: {
        shortcuts: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.keyboard_shortcuts(),
        close: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.dialog_close(),
        textFormatting: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.text_formatting(),
        action: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.action(),
        paragraphFormatting: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.paragraph_formatting(),
        documentStyle: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.document_style(),
        extraKeys: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.extra_keys()
      },
      help: {
        'insertParagraph': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.insert_paragraph(),
        'undo': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.undo_last_action(),
        'redo': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.redo_last_action(),
        'tab': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.tab(),
        'untab': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.untab(),
        'bold': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.set_bold(),
        'italic': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.set_italic(),
        'underline': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.set_underline(),
        'strikethrough': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.set_strikethrough(),
        'removeFormat': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.clear_bold_italic_underline(),
        'justifyLeft': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.left_align(),
        'justifyCenter': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.center_align(),
        'justifyRight': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.right_align(),
        'justifyFull': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.justify_full(),
        'insertUnorderedList': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.toggle_unordered_list(),
        'insertOrderedList': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.toggle_ordered_list(),
        'outdent': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.outdent_current_paragraph__(),
        'indent': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.indent_current_paragraph__(),
        'formatPara': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to(),
        'formatH1': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to2(),
        'formatH2': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to3(),
        'formatH3': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to4(),
        'formatH4': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to5(),
        'formatH5': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to6(),
        'formatH6': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.change_current_block_style_to7(),
        'insertHorizontalRule': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.insert_horizontal_rule2(),
        'linkDialog.show': @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.show_link_dialog()
      },
      history: {
        undo: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.undo(),
        redo: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.redo()
      },
      specialChar: {
        specialChar: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.special_characters(),
        select: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.select()
      },
      output: {
        noSelection: @com.sytavia.cubeHelper.client.ratings.RatingsTranslationHelper::intl.no_selection()
      }
    };
  }-*/;
}

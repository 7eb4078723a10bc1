/*
 * Converts descriptor values between the text shown in the web UI and the forms that the document
 * server and workflow engine store, in both directions. Display conversion runs through
 * convertToDisplayFormat, which branches first on the runtime class of the value and then on the
 * numeric descriptor type and value type. It hands dates to convertDateTimeToDisplayFormat and
 * numbers to convertDoubleToDisplayFormat or DescriptorValueConverter. Server conversion runs
 * through convertToServerFormat and the createNewValueDescriptor methods, which strip locale
 * grouping, pad numeric text with zeros or '?', add sign prefixes and fill an IValueDescriptor.
 * Date patterns come from the session's user preferences, and every SimpleDateFormat is created
 * per call rather than shared.
 */
package com.sytavia.evITAWeb.framework;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IBooleanValue;
import com.sytavia.blueline.IDateValue;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IDoubleValue;
import com.sytavia.blueline.IFloatValue;
import com.sytavia.blueline.IIntegerValue;
import com.sytavia.blueline.ILongValue;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IStringValue;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.IValue;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.compoundentities.IClassificationScheme;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.grid.GridConfiguration;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.htmlControls.CategoryTree;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.ClassificationSchemeView;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.ControlContainer;
import com.sytavia.evITAWeb.htmlControls.DBRecordSelector;
import com.sytavia.evITAWeb.htmlControls.MultiLineEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueEdit;
import com.sytavia.evITAWeb.htmlControls.MultiValueSelectionBox;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.htmlControls.TextField;
import com.sytavia.evITAWeb.htmlControls.TimelineControl;
import com.sytavia.evITAWeb.i18n.Intl;
import com.sytavia.evITAWeb.options.UserPreferences;
import com.sytavia.evITAWeb.util.DateTimeLocale;
import com.sytavia.evITAWeb.validator.BoolValidator;
import com.sytavia.evITAWeb.validator.DateValidator;
import com.sytavia.foldermanager.IAttribute;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinition;
import com.sytavia.wfl.bpmline.api.IWFDescriptorDefinitions;
import com.sytavia.wfl.bpmline.api.IWFSession;

import de.serac.bluelineimpl.interfaces.IInternalDocumentServer;
import de.sst.tools.DescriptorValueConverter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Implements the helper for handling descriptor format of descriptors
 */
public class DescriptorFormatHelper
{
  /**
   * Upper limit on the UI length of numeric descriptors; getMaximumDescriptorLength caps the
   * stored length at this value before adding room for separators.
   */
  public final static int MAX_NUMERIC_DESC_LENGTH = 15;

  private static final Logger LOG = Logger.getLogger(DescriptorFormatHelper.class);

  /**
   * Pattern used to parse and format workflow values of value type 9, in
   * convertDateTimeToDisplayFormat, convertDateTimeToServerFormat and
   * convertDescriptorWFToDisplayFormat.
   */
  private static final String DATE_FORMAT_WFDATETIME = "yyyy-MM-dd HH:mm:ss";
  /**
   * Compact date pattern used as the server form for values without a time part, both when parsing
   * stored strings and when writing converted input.
   */
  private static final String DATE_FORMAT_YEAR_MONTH_DAY = "yyyyMMdd";
  /**
   * Time suffix appended after a space to the user's preferred date pattern whenever a time part
   * is expected.
   */
  private static final String DATE_FORMAT_HOUR_MINUTE_SECOND = "HH:mm:ss";

  /**
   * Localization keys for the boolean display texts, shared by display conversion, by boolean
   * parsing in convertToServerFormat and by the internal descriptor resolvers.
   */
  private static final String TXT_BOOL_TRUE = "TXT_BOOL_TRUE";
  private static final String TXT_BOOL_FALSE = "TXT_BOOL_FALSE";

  /**
   * Private constructor; the class only offers static helpers.
   */
  private DescriptorFormatHelper()
  {
  }

  /**
   * adds the correct descriptor value dependent from value type and descriptor type from descriptor
   * to the given value descriptor
   *
   * @param session
   * @param mask
   * @param descriptor
   * @param vd
   * @param text
   * @throws RPCException
   */
  @Deprecated
  public static void addValueAccordingToDescriptorFormatAndValueType(WebSession session, Mask mask, IDescriptor descriptor, IValueDescriptor vd, String text) throws RPCException
  {
    // Both types stay -1 when the descriptor or its format is missing, so control falls through to
    // the plain string branch at the end.
    int valueType = -1;
    int descriptorType = -1;

    if (descriptor != null && descriptor.getDescriptorFormat() != null)
    {
      valueType = descriptor.getDescriptorFormat().getValueType();
      descriptorType = descriptor.getDescriptorType();
    }

    // A single value is built from the text and replaces the descriptor's values through
    // setValues, not addValue, so any earlier values are dropped.
    if (descriptorType == 6 || descriptorType == 8 || valueType == 1 || valueType == 9)
    {
      String dateFormat;
      int dateValueType = -1;
      SimpleDateFormat sdf = null;
      IDateValue[] intValues = new IDateValue[1];

      // Descriptor type 8 or value type 9 always gets the fixed pattern with time and a type 8
      // value. Otherwise a pattern is set only for value type 1 on descriptor type 10 or 6. In any
      // other case sdf stays null and nothing is written to vd.
      if (descriptorType != 8 && valueType != 9)
      {
        if ((descriptorType == 10 || descriptorType == 6) && valueType == 1)
        {
          dateFormat = EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences());
          sdf = new SimpleDateFormat(dateFormat);
          dateValueType = 6;
        }
      }
      else
      {
        sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        dateValueType = 8;
      }

      try
      {
        // The value instance is requested with the type chosen above; when dateValueType is still
        // -1, or no instance comes back, the null checks skip the assignment.
        IDateValue dv = (IDateValue) BluelineHelper.getValueInstance(session.getDoxisServer(), dateValueType);

        if (dv != null && sdf != null)
        {
          Date value = sdf.parse(text);
          dv.setValue(value);

          intValues[0] = dv;
          vd.setValues(intValues);
        }
      }
      catch (ParseException e)
      {
        LOG.error("Exception created in service by setting descriptor value", e);
        // A parse failure is logged and turned into an RPC exception for the caller instead of
        // leaving vd unchanged without notice.
        ExceptionHandler.throwRPCException(session, e);
      }
    }
    else if (descriptorType == 11)
    {
      IBooleanValue[] intValues = new IBooleanValue[1];

      // Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
      // including "1" or null, becomes false.
      boolean boolValue = Boolean.parseBoolean(text);

      IBooleanValue dv = (IBooleanValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 11);

      if (dv != null)
      {
        dv.setValue(boolValue);

        intValues[0] = dv;
        vd.setValues(intValues);
      }
    }
    else if (descriptorType == 3)
    {
      ILongValue[] intValues = new ILongValue[1];

      ILongValue dv = (ILongValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 3);

      if (dv != null)
      {
        // The parse calls in this branch and the two after it throw NumberFormatException on
        // non-numeric text, and nothing here catches it.
        long longValue = Long.parseLong(text);

        dv.setValue(longValue);

        intValues[0] = dv;
        vd.setValues(intValues);
      }
    }
    else if (descriptorType == 4)
    {
      IFloatValue[] intValues = new IFloatValue[1];

      IFloatValue dv = (IFloatValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 4);

      if (dv != null)
      {
        float floatValue = Float.parseFloat(text);

        dv.setValue(floatValue);

        intValues[0] = dv;
        vd.setValues(intValues);
      }
    }
    else if (descriptorType == 2)
    {
      IIntegerValue[] intValues = new IIntegerValue[1];

      IIntegerValue dv = (IIntegerValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 2);

      if (dv != null)
      {
        Integer integer = Integer.parseInt(text);

        dv.setValue(integer);

        intValues[0] = dv;
        vd.setValues(intValues);
      }
    }
    else
    {
      // For these value types the text is first rewritten into the filing format by
      // DescriptorValueConverter before it is stored as a string value.
      if (valueType == 8 || valueType == 6 || valueType == 18 || valueType == 17)
      {
        DescriptorValueConverter dvc = new DescriptorValueConverter();
        text = dvc.convertValueToFilingFormat(session.getDMSSession().getSession(), descriptor, text);
      }

      IStringValue[] intValues = new IStringValue[1];

      // The string branch always asks for a type 10 instance, and unlike the other branches it
      // does not check the instance for null.
      IStringValue dv = (IStringValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 10);
      dv.setValue(text);

      intValues[0] = dv;
      vd.setValues(intValues);
    }
  }

  /**
   * Turns a stored date string into the user's display form. It picks a parse pattern from the
   * types, pads or cuts the input to the pattern's length, parses it and formats it with
   * DateTimeLocale. Null or empty input comes back unchanged.
   */
  public static String convertDateTimeToDisplayFormat(WebSession session, String wfDate, int descriptorType, int valueType, boolean onlyDate)
  {
    String returnValue = wfDate;

    if (wfDate != null && !"".equals(wfDate))
    {
      boolean addTime = false;
      // Default pattern for types matched by none of the branches below; it is the same pattern
      // that descriptor type 8 uses, but with addTime left false.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");

      if (descriptorType == 8)
      {
        sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        addTime = true;
      }
      else if (valueType == 9)
      {
        sdf = new SimpleDateFormat(DATE_FORMAT_WFDATETIME);
        addTime = true;
      }
      else if (valueType == 1)
      {
        sdf = new SimpleDateFormat(DATE_FORMAT_YEAR_MONTH_DAY);
      }
      else if (descriptorType == 6)
      {
        sdf = new SimpleDateFormat(DATE_FORMAT_YEAR_MONTH_DAY);
      }

      Date date = null;

      try
      {
        String pattern = sdf.toPattern();

        // The input is forced to the pattern's length: longer text is cut, shorter text is padded
        // with '0'. For example, an 8-character value read with the 17-character pattern gets 9
        // zeros appended, so the missing time and milliseconds parse as zero.
        int lengthDifference = pattern.length() - wfDate.length();
        if (lengthDifference < 0)
        {
          returnValue = returnValue.substring(0, pattern.length());
        }
        else
        {
          StringBuilder sb = new StringBuilder();
          sb.append(wfDate);

          for (int i = 0; i < lengthDifference; i++)
          {
            sb.append("0");
          }

          returnValue = sb.toString();
        }

        // If parsing fails, the exception is logged only at debug level and the padded or
        // truncated text, not the original input, is what gets returned.
        date = sdf.parse(returnValue);
      }
      catch (ParseException ex)
      {
        LOG.debug("", ex);
      }

      if (date != null)
      {
        // addTime says whether the chosen pattern carried a time part; onlyDate is passed through
        // unchanged and DateTimeLocale decides how the two combine.
        returnValue = DateTimeLocale.getDateTime(session, date, addTime, onlyDate);
      }
    }

    return returnValue;
  }

  /**
   * Converts a date typed in the user's format into the server string. Null or empty input gives
   * null. Wildcard input may be handed to DateValidator. Other input is parsed with the given
   * format and written as yyyyMMdd, yyyyMMdd HH:mm:ss or the workflow pattern, depending on the
   * types.
   */
  public static String convertDateTimeToServerFormat(String date, String format, int descriptorType, int valueType, Intl localization, boolean checkWildcards) throws EvitaWebException
  {
    String result = "";
    if (date == null || date.length() == 0)
    {
      result = null;
    }
    else
    {
      // Only the six listed day/month orders with '.', '-' or '/' are checked. For any other
      // format, or when DateValidator throws ParseException, result stays empty and the input
      // continues to the normal parse below, where a '?' usually fails.
      if (checkWildcards && date.indexOf('?') >= 0)
      {
        try
        {
          if ("dd.MM.yyyy".equals(format))
          {
            result = DateValidator.checkDateString(date, "\\.", true);
          }
          else if ("MM.dd.yyyy".equals(format))
          {
            result = DateValidator.checkDateString(date, "\\.", false);
          }
          else if ("dd-MM-yyyy".equals(format))
          {
            result = DateValidator.checkDateString(date, "-", true);
          }
          else if ("MM-dd-yyyy".equals(format))
          {
            result = DateValidator.checkDateString(date, "-", false);
          }
          else if ("dd/MM/yyyy".equals(format))
          {
            result = DateValidator.checkDateString(date, "/", true);
          }
          else if ("MM/dd/yyyy".equals(format))
          {
            result = DateValidator.checkDateString(date, "/", false);
          }
        }
        catch (ParseException e)
        {
          result = "";
        }
        if (result.length() > 0)
        {
          return result;
        }
      }
      boolean hasTime = false;
      // A time part is expected for descriptor type 8, or for descriptor type 10 with value type
      // 9; every other combination is written as a plain date.
      if (descriptorType == 8)
      {
        hasTime = true;
      }
      else if (descriptorType == 10 && valueType == 9)
      {
        hasTime = true;
      }
      SimpleDateFormat sdf_input, sdf_output;
      if (!hasTime)
      {
        sdf_input = new SimpleDateFormat(format);
        sdf_output = new SimpleDateFormat(DATE_FORMAT_YEAR_MONTH_DAY);
      }
      else
      {
        sdf_input = new SimpleDateFormat(format);

        // The time suffix is added to the input pattern only when the trimmed text is longer than
        // 10 characters, so input with just a date still parses with the date-only pattern and
        // gets midnight.
        if (date.trim().length() > 10)
        {
          sdf_input = new SimpleDateFormat(format + " " + DATE_FORMAT_HOUR_MINUTE_SECOND);
        }
        // Value type 9 gets the workflow pattern with dashes; other types that expect a time get
        // the compact date followed by the time.
        if (valueType == 9)
        {
          sdf_output = new SimpleDateFormat(DATE_FORMAT_WFDATETIME);
        }
        else
        {
          sdf_output = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        }
      }
      Date dateValue;
      synchronized (sdf_input)
      {
        try
        {
          dateValue = sdf_input.parse(date);
        }
        catch (ParseException e)
        {
          // The raw text is logged, and the caller gets a localized message looked up through the
          // ERR_NOT_PARSE_DATE key.
          LOG.error("Cannot parse date [" + date + "]", e);
          throw new EvitaWebException(EvitaWebHelper.getLocalizedText(localization, "ERR_NOT_PARSE_DATE"));
        }
      }
      synchronized (sdf_output)
      {
        return sdf_output.format(dateValue);
      }
    }
    return result;
  }

  /**
   * Builds display text for a workflow descriptor value. It first turns the object into text by
   * its class, then, for fetch mode 2, reformats the text by value type. BlueLine and parse errors
   * are logged, and the text built so far is returned.
   */
  public static String convertDescriptorWFToDisplayFormat(IWFDescriptorDefinition descWF, Object value, WebSession session) throws BpmLineException
  {
    String returnValue = "";
    UserPreferences userPreferences = null;

    try
    {

      userPreferences = session.getUserPreferences();

      if (descWF != null && value != null)
      {
        if (value instanceof Long)
        {
          // Long values are shown as their plain number. Fetch mode 2 casts value to String
          // below, which throws ClassCastException for non-string values because only BlueLine and
          // parse exceptions are caught.
          returnValue = ((Long) value).toString();
        }
        else if (value instanceof String)
        {
          returnValue = (String) value;
        }
        else if (value instanceof Date)
        {
          // Dates are shown with the user's date pattern plus the time; without user preferences
          // the result stays empty.
          if (userPreferences != null)
          {
            SimpleDateFormat s = new SimpleDateFormat(EvitaWebHelper.getUserPreferenceForDate(userPreferences) + " " + DATE_FORMAT_HOUR_MINUTE_SECOND);
            returnValue = s.format((Date) value);
          }
        }
        else
        {
          returnValue = value.toString();
        }

        int valueType = descWF.getValueType();

        if (descWF.getFetchMode() == 2)
        {
          String val = (String) value;

          switch (valueType)
          {
          // Value type 1 is read as yyyyMMdd and rewritten in the user's date pattern, and value
          // type 9 as the workflow pattern rewritten with date and time. If parsing fails, the
          // plain text from above is kept.
          case 1:
            if (userPreferences != null)
            {
              SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_YEAR_MONTH_DAY);
              Date date = sdf.parse(val);

              sdf = new SimpleDateFormat(EvitaWebHelper.getUserPreferenceForDate(userPreferences));
              returnValue = sdf.format(date);
            }
            break;

          case 9:
            if (userPreferences != null)
            {
              SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_WFDATETIME);
              Date date = sdf.parse(val);

              String datePattern = EvitaWebHelper.getUserPreferenceForDate(userPreferences) + " " + DATE_FORMAT_HOUR_MINUTE_SECOND;
              sdf = new SimpleDateFormat(datePattern);
              returnValue = sdf.format(date);
            }
            break;

          case 4:
          case 6:
          case 8:
          case 17:
          case 18:
          case 19:
            // These value types are held in a filing format that DescriptorValueConverter turns
            // into display text; surrounding padding is trimmed afterwards.
            ISession iSession = session.getDMSSession().getSession();
            DescriptorValueConverter dvc = new DescriptorValueConverter();
            returnValue = dvc.convertFilingFormatToDisplayString(iSession, descWF.getDescriptorType(), valueType, returnValue, false);

            returnValue = returnValue.trim();

            break;
          default:
            break;
          }
        }
      }
    }
    catch (BlueLineException | ParseException ex)
    {
      LOG.error("", ex);
    }

    return returnValue;
  }

  /**
   * Converts the given string into the server value of a workflow descriptor: a Long for long descriptors, otherwise a
   * string. Returns null for a missing or blank value.
   *
   * @param dType
   * @param strValue
   * @param session
   * @param noWildcard
   * @param sOperator
   * @return
   * @throws EvitaWebException
   */
  public static Object convertDescriptorWFToServerFormat(IWFDescriptorDefinition dType, String strValue, WebSession session, boolean noWildcard, String sOperator) throws EvitaWebException
  {
    // Null descriptor definitions, null text and text that is blank after trimming all give null,
    // so callers cannot tell these cases apart.
    if (dType == null || strValue == null)
    {
      return null;
    }

    if (strValue.trim().compareTo("") == 0)
    {
      return null;
    }

    try
    {
      Object finalObject = null;
      int descType = dType.getDescriptorType();
      int valueType = dType.getValueType();
      int length = dType.getLength();

      switch (descType)
      {
      // Long descriptors become Long objects; text that is not a valid long makes Long.parseLong
      // throw NumberFormatException, which the BpmLineException catch below does not handle.
      case 3:
        if (strValue.compareTo("") == 0)
        {
          finalObject = Long.valueOf(0);
        }
        else
        {
          finalObject = Long.valueOf(Long.parseLong(strValue));
        }
        break;
      case 10:
        finalObject = strValue;
        // A trailing '*' is appended when the operator is LIKE or noWildcard is true. Only a value
        // that is exactly "*" is left alone, so "abc" becomes "abc*" while "*" stays "*".
        if (("LIKE".equalsIgnoreCase(sOperator) || noWildcard) && strValue.compareTo("*") != 0)
        {
          finalObject = strValue + "*";
        }
        break;
      default:
        finalObject = strValue;
      }

      // For fetch mode 2 the result of the switch is discarded and the untrimmed input goes
      // through convertToServerFormat, so the caller then gets a String even for type 3.
      if (dType.getFetchMode() == 2)
      {
        finalObject = convertToServerFormat(session, descType, valueType, length, strValue);
      }

      return finalObject;
    }
    catch (BpmLineException ex)
    {
      throw new EvitaWebException(ex);
    }
  }

  /**
   * Formats a double for display. Descriptor types 4 and 5 always show two decimals with grouping
   * in the session locale: 1234.5 becomes "1,234.50" under English symbols. Other types use the
   * locale's default NumberFormat, and value type 1025 always uses English.
   */
  public static String convertDoubleToDisplayFormat(WebSession session, int descriptorType, int valueType, double value)
  {
    try
    {
      if (descriptorType == 5 || descriptorType == 4)
      {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(session.getLocalization().getLocale());
        DecimalFormat formatter = new DecimalFormat("#,##0.00", otherSymbols);

        return formatter.format(value);
      }
      else
      {
        NumberFormat numberFormat = NumberFormat.getInstance(session.getLocalization().getLocale());

        if (valueType == 1025)
        {
          numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        }

        return numberFormat.format(value);
      }
    }
    catch (NumberFormatException ex)
    {
      // On a NumberFormatException the plain Java rendering of the double is returned, for example
      // "1234.5".
      LOG.error("", ex);

      return String.valueOf(value);
    }
  }

  /**
   * Same as the full overload with trimming on.
   */
  public static String convertToDisplayFormat(WebSession session, Component component, int descriptorType, int valueType, Object value, boolean onlyDate, Map<String, String> valueMap)
  {
    return convertToDisplayFormat(session, component, descriptorType, valueType, value, onlyDate, valueMap, true);
  }

  public static String convertToDisplayFormat(WebSession session, Component component, int descriptorType, int valueType, Object value, boolean onlyDate, Map<String, String> valueMap, boolean trim)
  {
    // The value map is checked before anything else, using the raw value as the key, so a mapped
    // entry wins over every type-specific conversion, even for null.
    if (valueMap != null)
    {
      String val = valueMap.get(value);
      if (val != null)
      {
        return val;
      }
    }

    String returnValue = "";

    if (value == null)
    {
      return returnValue;
    }

    // Choosing whether the date carries time: a Grid's showTime setting comes first, and
    // descriptor type 10 with value type 1 turns it off again. If still false, onlyDate decides,
    // and descriptor type 8 always ends up true. The flag goes to getFormatedDate as its last
    // argument.
    if (value instanceof Date)
    {
      boolean addTime = false;

      if (component instanceof Grid)
      {
        Grid grid = (Grid) component;
        GridConfiguration d = grid.getConfiguration();
        if (d != null)
        {
          addTime = d.showTime();
        }
      }

      if (addTime && descriptorType == 10 && valueType == 1)
      {
        addTime = false;
      }

      if (!addTime)
      {
        addTime = onlyDate;
      }

      if (!addTime && descriptorType == 8)
      {
        addTime = true;
      }

      returnValue = getFormatedDate(session, component, (Date) value, addTime);
    }
    else if (value instanceof Boolean)
    {
      // Booleans are shown with the localized true/false texts, not with "true" or "false".
      boolean boolValue = ((Boolean) value).booleanValue();

      if (boolValue)
      {
        returnValue = session.getLocalization().getLocaleString(TXT_BOOL_TRUE);
      }
      else
      {
        returnValue = session.getLocalization().getLocaleString(TXT_BOOL_FALSE);
      }
    }
    else if (value instanceof Integer)
    {
      returnValue = String.valueOf(value);
    }
    else if (value instanceof Double)
    {
      double doubleValue = ((Double) value).doubleValue();

      returnValue = convertDoubleToDisplayFormat(session, descriptorType, valueType, doubleValue);
    }
    else if (value instanceof Long)
    {
      long longValue = ((Long) value).longValue();

      // Value type 1024 is shown through EvitaWebHelper.getFileSizeInKB; other longs are shown as
      // plain numbers.
      if (valueType == 1024)
      {
        returnValue = EvitaWebHelper.getFileSizeInKB(longValue);
      }
      else
      {
        returnValue = String.valueOf(value);
      }
    }
    else if (value instanceof IAttribute)
    {
      IAttribute entry = (IAttribute) value;
      String entryValue = entry.getValue();

      if (entryValue != null)
      {
        returnValue = entryValue;
      }
    }
    else if (value instanceof String)
    {
      // Strings are treated as stored server text and reformatted by descriptor type; any type not
      // listed is shown unchanged.
      String strValue = (String) value;

      // now, convert value for display
      returnValue = strValue;
      switch (descriptorType)
      {
      case 6:
      case 8:
        // The last argument is true when there is no component or the component is a Mask.
        returnValue = convertDateTimeToDisplayFormat(session, strValue, descriptorType, valueType, component == null || component instanceof Mask);
        break;
      case 4:
      case 5:
        // Text that does not parse as a double is logged at debug level and shown as it is.
        try
        {
          returnValue = convertDoubleToDisplayFormat(session, descriptorType, valueType, Double.parseDouble(strValue));
        }
        catch (NumberFormatException ex)
        {
          LOG.debug("", ex);
        }
        break;
      // For descriptor type 10 the value type decides. Filing-format numbers go through
      // DescriptorValueConverter, value types 1 and 9 go through the date display conversion, and
      // value type 5 only gets grouping characters added. On a converter error the stored text is
      // kept.
      case 10:
        switch (valueType)
        {
        case 4:
        case 6:
        case 8:
        case 17:
        case 18:
        case 19:
          try
          {
            DescriptorValueConverter dvc = new DescriptorValueConverter();
            returnValue = dvc.convertFilingFormatToDisplayString(session.getDMSSession().getSession(), descriptorType, valueType, returnValue, true);
          }
          catch (BlueLineException ex)
          {
            LOG.debug("", ex);
          }
          break;

        case 9:
        case 1:
          returnValue = convertDateTimeToDisplayFormat(session, strValue, descriptorType, valueType, component == null || component instanceof Mask);
          break;

        case 5:
          returnValue = DescriptorValueConverter.addGroupingCharacter(session.getDMSSession().getSession(), strValue);
          
          break;

        default:
          break;
        }
        break;
      default:
        break;
      }
    }

    // Trimming happens last, so it also applies to text returned by the converters and to
    // localized texts; values found in the value map are returned before this step and so are not
    // trimmed.
    if (returnValue != null && trim)
    {
      returnValue = returnValue.trim();
    }

    return returnValue;
  }

  /**
   * Same as the full list overload with trimming on.
   */
  public static List<String> convertToDisplayFormat(WebSession session, Component component, IValueDescriptor desc, boolean onlyDate, Map<String, String> valueMap)
  {
    return convertToDisplayFormat(session, component, desc, onlyDate, valueMap, true);
  }

  /**
   * Converts every value of a value descriptor with the scalar overload, giving one display string
   * per value in the same order. A null descriptor gives null, and a descriptor without values
   * gives an empty list.
   */
  public static List<String> convertToDisplayFormat(WebSession session, Component component, IValueDescriptor desc, boolean onlyDate, Map<String, String> valueMap, boolean trim)
  {
    if (desc == null)
    {
      return null;
    }

    // Both type codes are read once for the whole descriptor and used for every value in it.
    int valueType = desc.getDescriptorFormat().getValueType();
    int descriptorType = desc.getDescriptor().getDescriptorType();

    IValue[] value = desc.getValues();

    List<String> valueList = new ArrayList<String>();

    for (int i = 0; i < value.length; i++)
    {
      String converted = convertToDisplayFormat(session, component, descriptorType, valueType, DescriptorFormatHelper.getCastedValue(value[i]), onlyDate, valueMap, trim);
      valueList.add(converted);
    }

    return valueList;
  }

  /**
   * Same as the full overload with trimming on.
   */
  public static String convertToServerFormat(WebSession session, int descriptorType, int valueType, int lengthWithSpaces, String textValue) throws EvitaWebException
  {
    return convertToServerFormat(session, descriptorType, valueType, lengthWithSpaces, textValue, true);
  }

  /**
   * Turns user input into the server string for a descriptor. Dates go to
   * convertDateTimeToServerFormat, locale numbers are re-rendered without grouping, numeric
   * strings are padded or sent through DescriptorValueConverter, and booleans are mapped to "true"
   * or "false". Other types return the input, trimmed when trim is set.
   */
  public static String convertToServerFormat(WebSession session, int descriptorType, int valueType, int lengthWithSpaces, String textValue, boolean trim) throws EvitaWebException
  {
    String tempValue = textValue;
    String serverValue = tempValue;

    // The trim only affects the fallback result. Every conversion below works on the untrimmed
    // tempValue, so trim has no effect when a branch produces its own value.
    if (trim)
    {
      serverValue = serverValue.trim();
    }

    Intl localization = session.getLocalization();
    
    // convert the value according to descriptor type and value type
    switch (descriptorType)
    {
    // Note that session.getDateFormat() is used as the input pattern, not the user-preference
    // pattern that convertValueAsServerDate uses.
    case 6:
    case 8:
      serverValue = convertDateTimeToServerFormat(tempValue, session.getDateFormat(), descriptorType, valueType, localization, false);
      break;
    case 4:
    case 5:
      try
      {
        // reformat in the user's locale without grouping separators
        DecimalFormat nf = (DecimalFormat) NumberFormat.getInstance(localization.getLocale());
        nf.setParseBigDecimal(true);
        BigDecimal bg = (BigDecimal) nf.parse(tempValue);
         
        DecimalFormat df = new DecimalFormat("", new DecimalFormatSymbols(localization.getLocale()));
        df.setGroupingUsed(false);
        serverValue = df.format(bg);
      }
      catch (ParseException ex)
      {
        LOG.error("", ex);
      }
      break;
    case 10:
    {
      switch (valueType)
      {
      case 4:
      case 5:
      case 7:
      case 19:
      {
        // The locale's grouping separator is removed first. DescriptorValueConverter then builds
        // the filing form; if it throws, the local zero-padding conversion is used instead.
        serverValue = handleThousandSeparator(tempValue, session);

        try
        {
          DescriptorValueConverter dvc = new DescriptorValueConverter();
          serverValue = dvc.convertValueToFilingFormat(session.getDMSSession().getSession(), descriptorType, valueType, lengthWithSpaces, serverValue, true);
        }
        catch (BlueLineException ex)
        {
          LOG.error("", ex);
          serverValue = convertToServerFormatWithLeadingZeros(localization.getLocale(), valueType, lengthWithSpaces, serverValue);
        }
      }
      break;
      case 6:
      case 8:
      case 17:
      case 18:
      {
        // These value types skip DescriptorValueConverter and are always padded locally, so "42"
        // for value type 6 and length 6 becomes "000042".
        serverValue = handleThousandSeparator(tempValue, session);
        serverValue = convertToServerFormatWithLeadingZeros(localization.getLocale(), valueType, lengthWithSpaces, serverValue);
      }
      break;

      case 1:
      case 9:
      {
        serverValue = convertDateTimeToServerFormat(tempValue, session.getDateFormat(), descriptorType, valueType, localization, false);
      }
      break;

      default:
        break;
      }
    }
    break;

    case 11:
      // Accepted true inputs are "1", "y" and the localized true and yes texts; false inputs are
      // "0", "n" and the localized false and no texts. All are compared ignoring case. Anything
      // else is returned as it is.
      if ("1".equalsIgnoreCase(tempValue) || "y".equalsIgnoreCase(tempValue) || localization.getLocaleString(TXT_BOOL_TRUE).equalsIgnoreCase(tempValue)
          || localization.getLocaleString("TXT_YES").equalsIgnoreCase(tempValue))
      {
        serverValue = "true";
      }
      else if ("0".equalsIgnoreCase(tempValue) || "n".equalsIgnoreCase(tempValue) || localization.getLocaleString(TXT_BOOL_FALSE).equalsIgnoreCase(tempValue)
          || localization.getLocaleString("TXT_NO").equalsIgnoreCase(tempValue))
      {
        serverValue = "false";
      }
      break;

    default:
      break;
    }

    return serverValue;
  }

  /**
   * creates a value descriptor being in server format for the descriptor
   *
   * @param session
   * @return the new IValueDescriptor being in server format or null if something failed
   */
  public static IValueDescriptor createNewValueDescriptorWithServerFormat(WebSession session, Control control, IDescriptor descriptorSelection) throws EvitaWebException
  {
    List<String> valueList = null;
    IValueDescriptor returnValue = null;
    String textValue;

    if (control == null || session == null || descriptorSelection == null)
    {
      return returnValue;
    }

    int descriptorType = descriptorSelection.getDescriptorType();
    int valueType = descriptorSelection.getDescriptorFormat().getValueType();

    valueList = control.getControlValues();
    if (valueList == null || valueList.isEmpty())
    {
      return returnValue;
    }

    textValue = control.getControlValue();

    if (textValue == null || "".equals(textValue))
    {
      return returnValue;
    }

    return createNewValueDescriptorWithServerFormatDirectly(valueList, descriptorSelection, descriptorType, valueType, session);
  }

  /**
   * Creates an empty value descriptor for the descriptor and adds one converted value per list
   * entry, skipping null or empty entries. Entries that convert to nothing are left out as well,
   * so the result can hold fewer values than the list.
   */
  public static IValueDescriptor createNewValueDescriptorWithServerFormatDirectly(List<String> valueList, IDescriptor descriptorSelection, int descriptorType, int valueType, WebSession session)
      throws EvitaWebException
  {
    IValueDescriptor returnValue = BluelineHelper.getValueDescriptorInstance(session.getDoxisServer(), descriptorSelection);

    for (String value : valueList)
    {
      if (value == null || "".equals(value))
      {
        continue;
      }

      // The same type tests as in addValueAccordingToDescriptorFormatAndValueType send input to
      // the date path; everything else is dispatched by descriptor type.
      if (valueType == 9 || valueType == 1 || descriptorType == 8 || descriptorType == 6)
      {
        createDateValueServerFormat(session, returnValue, value, descriptorType, valueType);
      }
      else
      {
        createNewValueDescriptorServerFormatForType(session, descriptorSelection, returnValue, value, descriptorType, valueType);
      }
    }

    return returnValue;
  }

  /**
   * Adds one converted value to returnValue. The switch reads the type from descriptorSelection
   * itself, while the passed type codes are used only inside the conversions, so the two can
   * differ.
   */
  public static void createNewValueDescriptorServerFormatForType(WebSession session, IDescriptor descriptorSelection, IValueDescriptor returnValue, String value, int descriptorType, int valueType)
      throws EvitaWebException
  {
    switch (descriptorSelection.getDescriptorType())
    {
    case 4:
    case 5:
      createDoubleValueServerFormat(session, descriptorSelection, returnValue, value);
      break;
    case 10:
      createStringValueServerFormat(session, descriptorSelection, returnValue, value, descriptorType, valueType);
      break;
    default:
      // Other descriptor types are converted with convertToServerFormat and added as strings; an
      // empty result is not added.
      String convertedValue = convertToServerFormat(session, descriptorType, valueType, descriptorSelection.getLength(), value);

      if (convertedValue != null && !convertedValue.isEmpty())
      {
        returnValue.addValue(convertedValue);
      }
      break;
    }
  }

  /**
   * Parses the value as a localized number and adds it as a double value to the value descriptor.
   */
  private static void createDoubleValueServerFormat(WebSession session, IDescriptor descriptorSelection, IValueDescriptor returnValue, String value)
  {
    // The value instance is created from the descriptor's own type; if it is not an IDoubleValue,
    // nothing is added.
    IValue intValue = BluelineHelper.getClassFactory(session.getDMSSession().getDocumentServer()).getValueInstance(descriptorSelection.getDescriptorType());
    NumberFormat numberFormat = NumberFormat.getInstance(session.getLocalization().getLocale());

    try
    {
      if (intValue instanceof IDoubleValue)
      {
        IDoubleValue dv = (IDoubleValue) intValue;
        // NumberFormat.parse reads the longest leading number and ignores the rest, so "12abc"
        // stores 12, while text without a leading number throws ParseException. That error is
        // logged and no value is added.
        dv.setValue(numberFormat.parse(value).doubleValue());
        returnValue.addValue(dv);
      }
    }
    catch (BlueLineException | ParseException ex)
    {
      LOG.error("", ex);
    }
  }

  /**
   * Converts the value of a string descriptor into server format and adds it to the value descriptor.
   */
  private static void createStringValueServerFormat(WebSession session, IDescriptor descriptorSelection, IValueDescriptor returnValue, String value, int descriptorType, int valueType)
      throws EvitaWebException
  {
    String dateValue = value;
    // The descriptor's own value type selects the conversion. Value types 4 and 19 go to the
    // filing format, keeping the raw input if the converter throws; the listed numeric types go
    // through convertToServerFormat; others are stored unchanged.
    switch (descriptorSelection.getDescriptorFormat().getValueType())
    {
    case 4:
    case 19:
      try
      {
        DescriptorValueConverter dvc = new DescriptorValueConverter();
        dateValue = dvc.convertValueToFilingFormat(session.getDMSSession().getSession(), descriptorSelection, value);
      }
      catch (BlueLineException ex)
      {
        LOG.error("", ex);
      }
      break;
    case 5:
    case 6:
    case 7:
    case 8:
    case 17:
    case 18:
      dateValue = convertToServerFormat(session, descriptorType, valueType, descriptorSelection.getLength(), value);
      break;
    default:
      break;
    }
    // Only non-empty results are added.
    if (dateValue != null && !"".equals(dateValue))
    {
      returnValue.addValue(dateValue);
    }
  }

  /**
   * Creates a date value from the given text and adds it to the value descriptor.
   *
   * @param session
   *          the session
   * @param returnValue
   *          the value descriptor to add the value to
   * @param value
   *          the value
   */
  public static void createDateValueServerFormat(WebSession session, IValueDescriptor returnValue, String value, int descriptorType, int valueType)
  {
    IDateValue intValue;

    // Descriptor type 8 or value type 9 gets a type 8 date value, everything else a type 6 value,
    // matching whether convertValueAsServerDate expects a time part.
    if (descriptorType == 8 || valueType == 9)
    {
      intValue = (IDateValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 8);
    }
    else
    {
      intValue = (IDateValue) BluelineHelper.getValueInstance(session.getDoxisServer(), 6);
    }

    Date value1 = convertValueAsServerDate(value, descriptorType, valueType, session);

    // Text that cannot be parsed as a date is dropped without an error.
    if (value1 != null)
    {
      intValue.setValue(value1);
      returnValue.addValue(intValue);
    }
  }

  /**
   * Parses user input with the preferred date pattern, adding the time suffix for descriptor type
   * 8 or value type 9. The ParsePosition overload returns null instead of throwing, and stops at
   * the first character it cannot read.
   */
  public static Date convertValueAsServerDate(String value, int descriptorType, int valueType, WebSession session)
  {
    StringBuilder pattern = new StringBuilder();
    pattern.append(EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences()));

    if (descriptorType == 8 || valueType == 9)
    {
      pattern.append(" ").append(DATE_FORMAT_HOUR_MINUTE_SECOND);
    }

    SimpleDateFormat s = new SimpleDateFormat(pattern.toString());
    ParsePosition pos = new ParsePosition(0);
    Date dateValue = s.parse(value, pos);

    // if given date not valid with hours try again to parse without hours
    if (dateValue == null)
    {
      // A datetime descriptor typed without a time part fails the first parse and succeeds here,
      // and gets midnight. The result can still be null, which callers treat as no value.
      s = new SimpleDateFormat(EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences()));
      pos = new ParsePosition(0);
      dateValue = s.parse(value, pos);
    }

    return dateValue;
  }

  /**
   * SQL-escapes a search value only when the global property optSQLEscaping is true; otherwise the
   * string comes back unchanged.
   */
  public static String escape(WebSession session, String string, String operator)
  {
    String result = string;
    if (session != null && session.getEvitaWebSession().getGlobalProperties().getGlobalBooleanProperty("optSQLEscaping"))
    {
      if (result != null && !result.isEmpty())
      {
        // Each single quote is doubled, so "it's" becomes "it''s". The operator check ignores
        // case, so any operator containing "like" (LIKE, ILIKE, NOT LIKE) also gets each backslash
        // doubled.
        result = result.replaceAll("'", "''");
      }

      if (result != null && operator != null && operator.toLowerCase().contains("like"))
      {
        result = result.replace("\\", "\\\\");
      }
    }

    return result;
  }

  /**
   * Unwraps a BlueLine value into its plain Java object, such as a Date, String or number, so
   * convertToDisplayFormat can choose by runtime class. Unknown value kinds fall back to their
   * string form, and a null value throws NullPointerException in that fallback.
   */
  public static Object getCastedValue(IValue value)
  {
    Object obj;

    if (value instanceof IDateValue)
    {
      obj = ((IDateValue) value).getValue();
    }
    else if (value instanceof IStringValue)
    {
      obj = ((IStringValue) value).getValue();
    }
    else if (value instanceof IDoubleValue)
    {
      obj = ((IDoubleValue) value).getValue();
    }
    else if (value instanceof IIntegerValue)
    {
      obj = ((IIntegerValue) value).getValue();
    }
    else if (value instanceof ILongValue)
    {
      obj = ((ILongValue) value).getValue();
    }
    else if (value instanceof IBooleanValue)
    {
      obj = ((IBooleanValue) value).getValue();
    }
    else
    {
      obj = value.getStringRepresentation();
    }

    return obj;
  }

  /**
   * Formats a date through DateTimeLocale with the locale and preferred date pattern. The last
   * DateTimeLocale argument is true when there is no component or the component is a Mask. If
   * DateTimeLocale returns nothing, SimpleDateFormat is used, and then onlyDate adds a 12-hour
   * time with an AM/PM marker.
   */
  public static String getFormatedDate(WebSession session, Component component, Date date, boolean onlyDate)
  {
    Locale locale = session.getLocalization().getLocale();
    String format = EvitaWebHelper.getUserPreferenceForDate(session.getUserPreferences());
    String result = DateTimeLocale.getDateTime(locale, date, format, onlyDate, component == null || component instanceof Mask);

    if (onlyDate)
    {
      format += " " + "hh:mm:ss aaa";
    }

    if (result == null || result.isEmpty())
    {
      result = new SimpleDateFormat(format).format(date);
    }

    return result;
  }

  /**
   * Gets the internal descriptor value based on an id. Returns the id if no value based on the id can be found.
   *
   * @param session
   *          the session
   * @param descriptor
   *          the descriptor
   * @param id
   *          the id
   * @return the internal descriptor value based on id
   */
  public static String getInternalDescriptorValueBasedOnId(WebSession session, IDescriptor descriptor, String id)
  {
    // A null id returns null right away; otherwise the single id goes through the array version
    // and its first result is used, or the id itself when nothing comes back.
    String ret = id;
    String[] ids = null;

    if (id != null)
    {
      ids = new String[] { id };

      ids = getInternalDescriptorValuesBasedOnIds(session, descriptor, ids, null);

      if (ids != null && ids.length > 0)
      {
        ret = ids[0];
      }
    }

    return ret;
  }

  /**
   * Gets the internal descriptor values based on ids. Returns the ids if no values based on the ids can be found.
   *
   * @param session
   *          the session
   * @param descriptor
   *          the descriptor
   * @param ids
   *          the ids
   * @return the internal descriptor values based on ids
   */
  public static String[] getInternalDescriptorValuesBasedOnIds(WebSession session, IDescriptor descriptor, String[] ids, Map<String, String> valueMap)
  {
    // A null descriptor, or a null result from the resolver, gives back the ids array itself.
    String[] str = null;

    if (descriptor != null)
    {
      String descName = descriptor.getName();

      List<String> intValues = getInternalDescriptorValuesBasedOnIds(session, descriptor, ids, valueMap, descName);
      if (intValues != null)
      {
        str = intValues.toArray(new String[intValues.size()]);
      }
    }

    if (str == null)
    {
      str = ids;
    }

    return str;
  }

  /**
   * Resolves the ids to display values according to the given descriptor name; returns the ids if nothing could be resolved.
   *
   * @param session
   * @param descriptor
   * @param ids
   * @param valueMap
   * @param descName
   * @return
   */
  private static List<String> getInternalDescriptorValuesBasedOnIds(WebSession session, IDescriptor descriptor, String[] ids, Map<String, String> valueMap, String descName)
  {
    List<String> intValues = null;
    // Ids are resolved only when the document server is an IInternalDocumentServer; with any other
    // server the ids are returned unchanged as a list.
    IDocumentServer docServer = session.getDMSSession().getDocumentServer();

    if (null != descriptor && docServer instanceof IInternalDocumentServer)
    {
      IInternalDocumentServer dmScopeDocServer = (IInternalDocumentServer) docServer;
      ISession iSession = session.getDMSSession().getSession();

      intValues = new ArrayList<String>();

      // descriptors representing users
      if ("OwnerFullName".equals(descName) || "CheckOutUserFullName".equals(descName)
          || "DeletedByUserFullName".equals(descName) || "DocumentVersionCreatorFullName".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          IUser user = OrganizationalHelper.getUser(session, ids[i]);
          if (null != user)
          {
            intValues.add(BluelineHelper.getUserNameString(user, session).trim());
          }
        }
      }
      else if ("Mutability".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          // Integer.parseInt throws NumberFormatException for non-numeric ids here and in the
          // ReleaseStatus branch; nothing in this method catches it.
          intValues.add(LocalizationHelper.getLocalizedMutabilityString(session, Integer.parseInt(ids[i])));
        }
      }
      else if ("RetentionRule".equals(descName))
      {
        // retention rules are not resolved here
      }
      else if ("ClassificationScheme".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          IClassificationScheme classificationScheme = dmScopeDocServer.getClassificationScheme(iSession, ids[i]);
          if (null != classificationScheme)
          {
            intValues.add(classificationScheme.getName());
          }
        }
      }
      else if ("CurrentVersion".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          String result;
          // Only the exact text "true" shows the true text; any other id, even an empty one, shows
          // the false text.
          if ("true".equals(ids[i]))
          {
            result = session.getLocalization().getLocaleString(TXT_BOOL_TRUE);
          }
          else
          {
            result = session.getLocalization().getLocaleString(TXT_BOOL_FALSE);
          }

          intValues.add(result);
        }
      }
      else if ("RetentionExpired".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          String idValue = ids[i];
          String result = "";

          // Unlike CurrentVersion, ids that are neither "true" nor "false" give an empty string
          // here.
          if ("true".equals(idValue))
          {
            result = session.getLocalization().getLocaleString(TXT_BOOL_TRUE);
          }
          else if ("false".equals(idValue))
          {
            result = session.getLocalization().getLocaleString(TXT_BOOL_FALSE);
          }
          intValues.add(result);
        }
      }
      else if ("RetentionHold".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          String txt;
          // Only "1" counts as a hold; every other id shows the no-hold text.
          if ("1".equals(ids[i]))
          {
            txt = session.getLocalization().getLocaleString("TXT_RET_HOLD_DESCRIPTION");
          }
          else
          {
            txt = session.getLocalization().getLocaleString("TXT_NO_RET_HOLD_DESCRIPTION");
          }

          intValues.add(txt);
        }
      }
      else if ("RetentionHoldValue".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          String idValue = ids[i];

          // Empty ids become "0"; other ids pass through unchanged.
          if ("".equals(idValue))
          {
            idValue = "0";
          }

          intValues.add(idValue);
        }
      }
      else if ("ReleaseStatus".equals(descName))
      {
        for (int i = 0; i < ids.length; i++)
        {
          intValues.add(LocalizationHelper.getLocalizedReleaseStateString(session, Integer.parseInt(ids[i])));
        }
      }

      // This fallback runs for names with no branch above, and also when a branch added nothing,
      // for example when no user was found. The server resolves the ids, and the values are
      // formatted for display with the given value map.
      if (intValues.isEmpty())
      {
        IValueDescriptor vd = null;
        try
        {
          vd = dmScopeDocServer.resolveDescriptorValues(iSession, descriptor, ids);
        }
        catch (NumberFormatException | NullPointerException e)
        {
          LOG.error("Error fetching [" + descriptor + "]", e);
        }

        if (vd != null)
        {
          intValues = DescriptorFormatHelper.convertToDisplayFormat(session, null, vd, false, valueMap);
        }
      }
    }

    // Arrays.asList returns a fixed-size list backed by ids, so callers cannot add to or remove
    // from this fallback result.
    if (intValues == null || intValues.isEmpty())
    {
      intValues = Arrays.asList(ids);
    }

    return intValues;
  }

  /**
   * Gets the values for audit trail details automatically resolved by either internal methods or by dms scope.
   *
   * @param session
   *          the session
   * @param descriptor
   *          the descriptor
   * @param ids
   *          the ids
   * @return the values for audit trail details
   */
  public static List<String> getInternalDescriptorValuesForAuditTrailDetails(WebSession session, IDescriptor descriptor, String[] ids)
  {
    // Audit trail descriptors with a Value suffix are renamed to their base names before
    // resolution; the descriptor object itself is not changed. RetentionHoldValue therefore shows
    // hold descriptions instead of padded numbers. TaskStatus and TaskWorkflowType have no branch,
    // so they go to server resolution.
    List<String> intValues;

    if (descriptor != null)
    {
      String descName = descriptor.getName();

      if ("RetentionHoldValue".equals(descName))
      {
        descName = "RetentionHold";
      }
      else if ("MutabilityValue".equals(descName))
      {
        descName = "Mutability";
      }
      else if ("ReleaseStatusValue".equals(descName))
      {
        descName = "ReleaseStatus";
      }
      else if ("TaskStatusValue".equals(descName))
      {
        descName = "TaskStatus";
      }
      else if ("TaskWorkflowTypeValue".equals(descName))
      {
        descName = "TaskWorkflowType";
      }

      intValues = getInternalDescriptorValuesBasedOnIds(session, descriptor, ids, null, descName);
    }
    else
    {
      intValues = Arrays.asList(ids);
    }

    return intValues;
  }

  /**
   * Returns maximum number of characters which can be shown in UI for the given descriptor<br>
   * For numeric value types the length is limited to MAX_NUMERIC_DESC_LENGTH, for some of them increased by separator chars.<br>
   * In other cases the length is returned.
   *
   * @param descriptor
   * @return
   */
  public static int getMaximumDescriptorLength(IDescriptor descriptor)
  {
    // A null descriptor gives 0; otherwise the descriptor's type, value type and stored length go
    // to the int overload.
    if (descriptor == null)
    {
      return 0;
    }
    else
    {
      return getMaximumDescriptorLength(descriptor.getDescriptorType(), descriptor.getDescriptorFormat().getValueType(), descriptor.getLength());
    }
  }

  /**
   * Returns maximum number of characters which can be shown in UI for descriptor with given type and valueType and length<br>
   * For numeric value types the length is limited to MAX_NUMERIC_DESC_LENGTH, for some of them increased by separator chars.<br>
   * In other cases the length is returned.
   *
   * @param descriptorType
   * @param valueType
   * @param length
   * @return
   */
  public static int getMaximumDescriptorLength(int descriptorType, int valueType, int length)
  {
    // Value types 4 and 19 are capped at MAX_NUMERIC_DESC_LENGTH, then get one decimal separator
    // and one group separator per three digits in front of the two decimals, not counting the
    // first digit. Length 20 gives 15, plus 1, plus (13-1)/3 = 4, for 20; length 10 gives 10 + 1 +
    // 2 = 13.
    int mlength = length;
    if (valueType == 4 || valueType == 19)
    {
      if (length > MAX_NUMERIC_DESC_LENGTH)
      {
        mlength = MAX_NUMERIC_DESC_LENGTH;
      }
      // left space for 2 digits after decimal separator
      int leftSpace = mlength - 2;
      // add decimal separator
      if (valueType == 4 || valueType == 19)
      {
        mlength++;
      }
      // add group separators
      int leftSpaceTmp = leftSpace - 1;
      int groups = leftSpaceTmp / 3;
      mlength += groups;
    }
    else if (valueType == 5 || valueType == 6 || valueType == 17)
    {
      // These value types are only capped, with no room added for separators; every other value
      // type returns the stored length.
      if (length > MAX_NUMERIC_DESC_LENGTH)
      {
        mlength = MAX_NUMERIC_DESC_LENGTH;
      }

    }
    return mlength;
  }

  /**
   * Returns operator for given descriptor control in Blueline specification
   *
   * @param descriptorType
   * @param valueType
   * @param control
   * @return
   */
  public static String getOperator(int descriptorType, int valueType, Control control)
  {
    // Chooses the search operator for a control. A null control gives "". An operator set on the
    // control always wins. Otherwise a default is picked by control class and may then be
    // overridden by the descriptor types.
    String operator = "";

    if (control == null)
    {
      return operator;
    }

    operator = control.getOperator();

    if (operator != null && !operator.isEmpty())
    {
      return operator;
    }

    if (control instanceof CategoryTree || control instanceof TextField || control instanceof MultiLineEdit || control instanceof MultiValueEdit || control instanceof MultiValueSelectionBox
        || control instanceof SelectionBox)
    {
      operator = "LIKE";
    }
    else if (control instanceof Checkbox || control instanceof com.sytavia.evITAWeb.htmlControls.Date || control instanceof DBRecordSelector)
    {
      operator = "=";
    }
    else if (control instanceof TimelineControl)
    {
      operator = ">=";
    }
    else if (control instanceof ClassificationSchemeView)
    {
      operator = "=";
    }
    else if (control instanceof ControlContainer)
    {
      operator = "LIKE";
    }

    // The class-based default survives only for descriptor type 10 with a value type not listed
    // here. Listed value types, and every other descriptor type, always get "=", for example a
    // Checkbox or a TextField on a numeric descriptor.
    if (descriptorType == 10)
    {
      switch (valueType)
      {
      case 1:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 17:
      case 18:
      case 19:
        operator = "=";
        break;
      default:
        break;
      }
    }
    else
    {
      operator = "=";
    }

    return operator;
  }

  /**
   * Appends a trailing wildcard to the value of a string descriptor when searched with a LIKE operator.
   *
   * @param session
   * @param descriptor
   * @param operator
   * @param value
   * @param isComparation
   * @return
   */
  public static String handleSearchMode(WebSession session, IDescriptor descriptor, String operator, String value, boolean isComparation)
  {
    // A '*' is appended only for a non-fulltext descriptor of type 10 searched with a LIKE-family
    // operator in comparison mode, when the value is non-empty and does not already end with '*':
    // "abc" with ILIKE becomes "abc*". The checks against other descriptor types are all implied
    // by the type 10 test.
    if (descriptor != null && (descriptor.getDescriptorType() != 8 && descriptor.getDescriptorType() != 11
        && descriptor.getDescriptorType() != 2 && descriptor.getDescriptorType() != 3 && descriptor.getDescriptorType() != 5
        && descriptor.getDescriptorType() != 6 && !descriptor.isFulltext() && !descriptor.isFulltextReferenz())
        && descriptor.getDescriptorType() == 10 && isSpecialString(operator) && isComparation && !value.isEmpty()
        && !("*".equals(value.substring(value.length() - 1))))
    {
      value += "*";
    }
    return value;
  }

  /**
   * Check special String
   *
   * @param operator
   * @return
   */
  private static boolean isSpecialString(String operator)
  {
    // Operators are compared ignoring case, so "like" and "Not Like" count as well.
    return ("LIKE".equalsIgnoreCase(operator) || "ILIKE".equalsIgnoreCase(operator) || "NOT ILIKE".equalsIgnoreCase(operator)
        || "NOT LIKE".equalsIgnoreCase(operator));
  }

  /**
   * Builds a fixed-point digit string: the decimal separator is removed, at least two decimals are
   * kept and zeros are added on the left up to the length. With ',' as separator, "12,5" and
   * length 8 give "00001250". One '*' is taken out before padding and put back at the end, so
   * "12*" gives "00001200*".
   */
  private static String convertCurrencyToServerFormat(String serverValue, int lengthWithSpaces, Locale locale)
  {
    StringBuilder returnValue;
    String tempValue = serverValue;
    int countDecPlaces = 0;

    DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
    String symbol = Character.toString(symbols.getDecimalSeparator());
    // The decimal count is measured after the last separator, but the separator removed below is
    // the first one, so only one separator is ever removed.
    int lastDot = tempValue.lastIndexOf(symbol);
    if (lastDot != -1)
    {
      String tmp = tempValue.substring(lastDot + 1);
      countDecPlaces = tmp.length();
    }

    int firstDot = tempValue.indexOf(symbols.getDecimalSeparator());
    if (firstDot != -1)
    {
      String tmp = tempValue.substring(0, firstDot);
      String decimalPart = tempValue.substring(firstDot + 1, tempValue.length());
      tempValue = tmp + decimalPart;
    }

    returnValue = new StringBuilder(tempValue);
    int pos = returnValue.indexOf("*");
    if (pos != -1)
    {
      returnValue.delete(pos, pos + 1);
    }

    int decimalPlaces = 2;

    // append missing decimal places
    if (decimalPlaces - countDecPlaces > 0)
    {
      for (int s = 0; s < (decimalPlaces - countDecPlaces); s++)
      {
        returnValue.append('0');
      }
    }

    // Input already longer than lengthWithSpaces gives a negative padding and is not shortened.
    int paddingLeft = lengthWithSpaces - returnValue.length();
    for (int j = 0; j < paddingLeft; j++)
    {
      returnValue.insert(0, "0");
    }
    if (pos != -1)
    {
      returnValue.append('*');
    }

    return returnValue.toString();
  }

  /**
   * Pads numeric strings for their value type. Value types 6 and 8 get leading zeros, 17 and 18
   * also keep a sign, and 4 and 19 go through the currency form. The signed types 17, 18 and 19
   * are then rewritten into the letter-prefixed signed form.
   */
  private static String convertToServerFormatWithLeadingZeros(Locale locale, int valueType, int lengthWithSpaces, String value)
  {
    final String tempValue = value;
    final String returnValue;
    if (valueType == 6 || valueType == 8 || valueType == 17 || valueType == 18)
    {
      boolean isEndless = false;
      String sign = "";
      int lengthWithoutSign = lengthWithSpaces;
      // Value types 17 and 18 always carry a sign: a missing sign becomes "+", and one position of
      // the length is kept for it.
      if (valueType == 17 || valueType == 18)
      {
        isEndless = true;
      }
      String pureIOValue = tempValue;
      if (isEndless)
      {
        if (!(pureIOValue.startsWith("-") || pureIOValue.startsWith("+")))
        {
          sign = "+";
          lengthWithoutSign = (lengthWithoutSign > 0) ? lengthWithoutSign - 1 : lengthWithoutSign;
        }
        else
        {
          sign = pureIOValue.substring(0, 1);
          pureIOValue = pureIOValue.substring(1);
          lengthWithoutSign = (lengthWithoutSign > 0) ? lengthWithoutSign - 1 : lengthWithoutSign;
        }
      }

      int pos = pureIOValue.indexOf('*');

      // Without a wildcard the value gets leading zeros: "42" with length 6 gives "000042", or
      // "+00042" for value type 17 before the signed conversion.
      if (pos < 0)
      {
        int paddingLeft = lengthWithoutSign - pureIOValue.length();
        StringBuilder returnValue2 = new StringBuilder(pureIOValue);

        for (int j = 0; j < paddingLeft; j++)
        {
          returnValue2.insert(0, "0");
        }

        pureIOValue = returnValue2.toString();
      }
      else
      {
        // values with more than one wildcard are not padded
        String subString = pureIOValue.substring(pos + 1);

        // With exactly one '*', the star is replaced by enough '?' to fill the length, so "4*2"
        // with length 6 becomes "4????2". With more than one star the value is left as it is.
        if (subString == null || subString.indexOf('*') <= -1)
        {
          String leftString = pureIOValue.substring(0, pos);
          String rightString = pureIOValue.substring(pos + 1);

          StringBuilder testBuilder = new StringBuilder();

          if (leftString != null)
          {
            testBuilder.append(leftString);
          }

          int testPad = lengthWithoutSign - stringLength(leftString) - stringLength(rightString);

          for (int t = 0; t < testPad; t++)
          {
            testBuilder.append("?");
          }

          if (rightString != null)
          {
            testBuilder.append(rightString);
          }

          pureIOValue = testBuilder.toString();
        }
      }

      if (isEndless)
      {
        returnValue = sign + pureIOValue;
      }
      else
      {
        returnValue = pureIOValue;
      }
    }
    else if (valueType == 4)
    {
      returnValue = convertCurrencyToServerFormat(tempValue, lengthWithSpaces, locale);
    }
    else if (valueType == 19)
    {
      String sign = "";
      int lengthWithoutSign = lengthWithSpaces;
      String pureIOValue = tempValue;

      // Value type 19 always gets a sign, defaulting to "+", and its length is reduced by one for
      // it before the currency padding.
      if (!(pureIOValue.startsWith("-") || pureIOValue.startsWith("+")))
      {
        sign = "+";
        lengthWithoutSign -= 1;
      }
      else
      {
        sign = pureIOValue.substring(0, 1);
        pureIOValue = pureIOValue.substring(1);
        lengthWithoutSign -= 1;
      }

      returnValue = sign + convertCurrencyToServerFormat(pureIOValue, lengthWithoutSign, locale);
    }
    else
    {
      returnValue = tempValue;
    }

    if (valueType == 19 || valueType == 17 || valueType == 18)
    {
      return convertToSignedRepresentation(returnValue);
    }
    return returnValue;
  }

  /**
   * Turns a leading sign into the prefix "N" for minus, or "P" for plus or no sign, and passes the
   * unsigned digits to DescriptorValueConverter.convertToSignedValues, with true only for negative
   * values.
   */
  private static String convertToSignedRepresentation(String returnValue)
  {
    String sign = "";
    String pureIOValue = returnValue;

    if (pureIOValue.startsWith("-") || pureIOValue.startsWith("+"))
    {
      sign = pureIOValue.substring(0, 1);
      pureIOValue = pureIOValue.substring(1);
    }

    if ("-".equals(sign))
    {
      pureIOValue = "N" + new DescriptorValueConverter().convertToSignedValues(pureIOValue, true);
    }
    if ("+".equals(sign) || sign.isEmpty())
    {
      pureIOValue = "P" + new DescriptorValueConverter().convertToSignedValues(pureIOValue, false);
    }

    return pureIOValue;
  }

  /**
   * Gets operator for the control.
   *
   * @deprecated use {@link DescriptorFormatHelper#getOperator(int, int, Control)}.
   *
   * @param session
   *          the session
   * @param isWFDescriptor
   *          the is wf descriptor
   * @param control
   *          the control
   * @return the operator
   * @throws BpmLineException
   */
  @Deprecated
  private static String getOperator(WebSession session, boolean isWFDescriptor, Control control) throws BpmLineException
  {
    // Works like the public getOperator, but finds the descriptor itself through the control's
    // descriptor id, or for non-workflow descriptors its internal descriptor name. When nothing is
    // found it returns the class-based default. Listed value types of descriptor type 10 get ""
    // here rather than "=".
    String operator = "";

    if (control == null)
    {
      return operator;
    }

    operator = control.getOperator();

    if (operator != null && !operator.isEmpty())
    {
      return operator;
    }

    IDocumentServer docServer = session.getDMSSession().getDocumentServer();
    ISession iSession = session.getDMSSession().getSession();
    IWFSession iwfSession = session.getWorkflowSession().getWorkflowSession();

    if (control instanceof CategoryTree || control instanceof TextField || control instanceof MultiLineEdit || control instanceof MultiValueEdit || control instanceof MultiValueSelectionBox
        || control instanceof SelectionBox)
    {
      operator = "LIKE";
    }
    else if (control instanceof Checkbox || control instanceof com.sytavia.evITAWeb.htmlControls.Date || control instanceof DBRecordSelector)
    {
      operator = "=";
    }
    else if (control instanceof TimelineControl)
    {
      operator = ">=";
    }
    else if (control instanceof ClassificationSchemeView)
    {
      operator = "=";
    }
    else if (control instanceof ControlContainer)
    {
      operator = "LIKE";
    }

    String descriptorIdent = control.getDescriptorId();
    if (descriptorIdent == null && !isWFDescriptor)
    {
      descriptorIdent = control.getInternalDescriptorName();
    }

    if (descriptorIdent != null && !"".equals(descriptorIdent))
    {
      IDescriptor desc = null;
      IWFDescriptorDefinition descWF = null;
      int descriptorType;
      int valueType;

      if (isWFDescriptor)
      {
        IWFDescriptorDefinitions descWFs = iwfSession.getDescriptorDefinitions();

        if (descWFs != null)
        {
          descWF = descWFs.getItemByGUIDWF(descriptorIdent);
        }

        if (descWF == null)
        {
          return operator;
        }
      }
      else
      {
        // If no regular descriptor has that identifier, the internal descriptors are searched
        // under the same identifier.
        desc = docServer.getDescriptor(descriptorIdent, iSession);

        if (null == desc)
        {
          // try to get an internal descriptor
          desc = docServer.getInternalDescriptor(iSession, descriptorIdent);
        }

        if (desc == null)
        {
          return operator;
        }
      }

      if (isWFDescriptor)
      {
        valueType = descWF.getValueType();
      }
      else
      {
        valueType = desc.getDescriptorFormat().getValueType();
      }

      if (isWFDescriptor)
      {
        descriptorType = descWF.getDescriptorType();
      }
      else
      {
        descriptorType = desc.getDescriptorType();
      }

      if (descriptorType == 10)
      {
        switch (valueType)
        {
        case 1:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 17:
        case 18:
        case 19:
          operator = "";
          break;
        default:
          break;
        }
      }
      else
      {
        operator = "=";
      }
    }

    return operator;
  }

  /**
   * Handle thousand separator.
   *
   * @param tempValue
   *          the temp value
   * @param session
   *          the session
   * @return the string
   */
  private static String handleThousandSeparator(String tempValue, WebSession session)
  {
    // Removes the locale's grouping separator from numeric input: with '.' as the grouping
    // separator, "1.234,5" becomes "1234,5". Locales that group with a normal or non-breaking
    // space have both characters removed.
    Locale locale = session.getLocalization().getLocale();
    String tempString = tempValue;

    DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
    char thousandSeparator = symbols.getGroupingSeparator();

    // treat space and non-breaking space as the same grouping separator
    if ((thousandSeparator == ' ' || thousandSeparator == '\u00A0'))
    {
      tempString = tempString.replace(' ', ' ').replace('\u00A0', ' ');
      thousandSeparator = ' ';
    }

    return tempString.replace(Character.toString(thousandSeparator), "");
  }

  /**
   * Length that counts null as zero, used in the wildcard padding arithmetic.
   */
  private static int stringLength(String str)
  {
    if (str == null)
    {
      return 0;
    }
    else
    {
      return str.length();
    }
  }

  /**
   * Returns true only for descriptor type 10 with value formats 4 to 8, 17, 18 or 19, the same
   * numeric set whose operator getOperator forces to "=" apart from value types 1 and 9.
   */
  public static boolean isDescriptorFormatNumeric(int descriptorType, int valueFormat)
  {
    boolean ret;

    if (10 == descriptorType)
    {
      switch (valueFormat)
      {
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 17:
      case 18:
      case 19:
        ret = true;
        break;
      default:
        ret = false;
        break;
      }
    }
    else
    {
      ret = false;
    }

    return ret;
  }

  /**
   * Finds the first value-map key that BoolValidator.BoolMapper treats as true, or as false,
   * matching the flag. Which key wins when several match depends on the map's key order. It
   * returns null when no key matches, and a null flag or map throws NullPointerException.
   */
  public static String getBooleanKeyValue(Boolean boolVal, Map<String, String> valueMap, Intl localization)
  {
    String boolKeyValue = null;
    BoolValidator.BoolMapper boolMapper = new BoolValidator.BoolMapper(localization);
    Set<String> keys = valueMap.keySet();
    if (boolVal)
    {
      for (String key : keys)
      {
        if (boolMapper.isTrueValue(key))
        {
          boolKeyValue = key;
          break;
        }
      }
    }
    else
    {
      for (String key : keys)
      {
        if (boolMapper.isFalseValue(key))
        {
          boolKeyValue = key;
          break;
        }
      }
    }

    return boolKeyValue;
  }
}

/*
 * Converts between json-simple objects and the server's settings, bean and search-control objects,
 * and between date formats. Dates inside JSON are yyyyMMdd strings: decodeDate converts into that
 * form, encodeDate converts back out, and decodeDateOffset turns a date into days before now. The
 * settings and control-value maps built by toJSON and toJSONObject use the keys that
 * updateSearchMaskFromJSON reads back under "settings" and "values". encodeJSON and decodeJSON
 * carry JSON text either plain or as Base64 of its complemented bytes.
 */
package com.sytavia.cube.server.portal;

import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.htmlControls.Checkbox;
import com.sytavia.evITAWeb.htmlControls.Control;
import com.sytavia.evITAWeb.htmlControls.MultiStringValueControl;
import com.sytavia.evITAWeb.htmlControls.SelectionBox;
import com.sytavia.evITAWeb.htmlControls.StringValueControl;
import com.sytavia.evITAWeb.htmlControls.TextField;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class JSONUtils
{
	public static final String JSON_DATE_FORMAT = "yyyyMMdd";
	private static Logger log = Logger.getLogger(JSONUtils.class);
	
	/**
	 * Reformats pDate from pDateFormat to yyyyMMdd; null or empty gives "", and a parse failure is
	 * logged and rethrown as RPCException. Formatters are built per call because SimpleDateFormat
	 * instances are not thread-safe.
	 */
	public static String decodeDate(String pDate, String pDateFormat) throws RPCException
	{
		if (pDate==null || pDate.length()==0)
		{
			return "";
		}
		SimpleDateFormat fromFormat = new SimpleDateFormat(pDateFormat);
		SimpleDateFormat toFormat = new SimpleDateFormat(JSON_DATE_FORMAT);
		try
		{
			return toFormat.format(fromFormat.parse(pDate));
		} catch (ParseException e)
		{
			log.error("Cannot parse date "+pDate, e);
			throw new RPCException(e.getMessage());
		}
	}

	/**
	 * Returns whole days from the parsed date to now, positive for past dates and 0 for null or
	 * empty input. The millisecond gap is divided by 86,400,000 and truncated toward zero, so a
	 * date 36 hours ago gives 1 and one 12 hours ahead gives 0.
	 */
	public static int decodeDateOffset(String pDate, String pDateFormat) throws RPCException
	{
		if (pDate==null || pDate.length()==0)
		{
			return 0;
		}
		SimpleDateFormat fromFormat = new SimpleDateFormat(pDateFormat);
		try
		{
			Date date = fromFormat.parse(pDate);
			Date today = new Date();
			long l = today.getTime()-date.getTime();
			return (int)(l/(1000*60*60*24));
		} catch (ParseException e)
		{
			log.error("Cannot parse date "+pDate, e);
			throw new RPCException(e.getMessage());
		}
	}

	/**
	 * Decodes a JSON string, using Base64 if necessary
	 * 
	 * @param input
	 * @return
	 */
	public static JSONObject decodeJSON(String input)
	{
		// Empty input yields null, not an empty object.
		if (input==null || input.length()==0)
		{
			return null;
		}
		// Anything not starting with '{' is treated as encodeJSON's encrypted form: it is
		// Base64-decoded, then each byte is complemented back ((-1)-b equals ~b, so 5 becomes -6
		// and -6 becomes 5).
		if (!input.startsWith("{"))
		{
			byte[] b = Base64.decodeBase64(input.getBytes());
			for (int i = 0; i < b.length; i++)
			{
				b[i] = (byte) ((-1)-b[i]);
			}
			input = new String(b);
		}
		try
		{
			// Parse errors and a non-object top level, which fails the cast, are logged and give
			// null.
			return (JSONObject) new JSONParser().parse(new StringReader(input));
		} catch (Exception e)
		{
			log.error("Cannot parse JSON", e);
			return null;
		}
	}
	
	/**
	 * Inverse of decodeDate: parses yyyyMMdd with toFormat and writes it with fromFormat in
	 * pDateFormat; empty input gives "" and bad input throws RPCException.
	 */
	public static String encodeDate(String pDate, String pDateFormat) throws RPCException
	{
		if (pDate==null || pDate.length()==0)
		{
			return "";
		}
		SimpleDateFormat fromFormat = new SimpleDateFormat(pDateFormat);
		SimpleDateFormat toFormat = new SimpleDateFormat(JSON_DATE_FORMAT);
		try
		{
			return fromFormat.format(toFormat.parse(pDate));
		} catch (ParseException e)
		{
			log.error("Cannot parse date "+pDate, e);
			throw new RPCException(e.getMessage());
		}
	}

	/**
	 * Encodes a JSON String, using Base64 if necessary
	 * 
	 * @see decodeJSON
	 * @param json
	 * @param useEncryption
	 * @return
	 */
	public static String encodeJSON(JSONObject json, boolean useEncryption)
	{
		String jsString = json.toString();
		if (!useEncryption)
		{
			return jsString;
		}
		byte[] b;
		try
		{
			b = jsString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1)
		{
			return null;
		}
		// Same complement as in decodeJSON; applying it twice restores each byte.
		for (int i = 0; i < b.length; i++)
		{
			b[i] = (byte) ((-1)-b[i]);
		}
		// The Base64 alphabet has no '{', so this output never starts with one, which is how
		// decodeJSON recognises it.
		return new String(Base64.encodeBase64Chunked(b));
	}
	/**
	 * Parses a list of strings from a JSON array.
	 * 
	 * @param input
	 *            JSON String
	 * @return List<String>
	 */
	public static List<String> parseJSONArrayToList(String input)
	{
		// Never returns null: null, empty or malformed input or a non-array top level gives an
		// empty list, and non-string elements are dropped, so ["a", 1, "b"] gives [a, b].
		List<String> ret = new ArrayList<String>();
		try
		{
			if (input!=null && ! input.isEmpty())
			{
				JSONParser jsonParser = new JSONParser();
				Object object = jsonParser.parse(new StringReader(input));
				if (object instanceof JSONArray)
				{
					JSONArray jsonArray = (JSONArray) object;
					for(Object el : jsonArray)
					{
						if (el instanceof String)
						{
							ret.add((String) el);
						}
					}
				}
			}
		} catch (Exception e)
		{
			log.error("Cannot parse JSON", e);
		}
		return ret;
	}

	/**
	 * Serializes the readable and writable String, Boolean and Integer properties of a bean.
	 * 
	 * @param object
	 *            Object
	 * @return JSONObject
	 * @throws RPCException
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject toJSON(Object object) throws RPCException
	{
		JSONObject ret = new JSONObject();
		try
		{
			// Introspection includes inherited getter/setter pairs; getClass has no setter, so no
			// "class" key appears.
			BeanInfo beanInfo = Introspector.getBeanInfo(object.getClass());
			for (PropertyDescriptor pd : beanInfo.getPropertyDescriptors())
			{
				if (pd.getReadMethod() != null && pd.getWriteMethod() != null)
				{
					Object value = pd.getReadMethod().invoke(object);
					// Null values and types other than these three, such as Long or Date, are left
					// out.
					if (value instanceof String || value instanceof Boolean || value instanceof Integer)
					{
						ret.put(pd.getName(), value);
					}
				}
			}
		} catch (Exception e)
		{
			// Reflection failures, including exceptions thrown by a getter, become RPCException.
			log.error("Cannot read SettingsView", e);
			throw new RPCException(e.getMessage());
		}
		return ret;
	}

	/**
	 * Converts a Collection to a JSONArray
	 * 
	 * @param values
	 *            Collection
	 * @return JSONArray
	 */
	@SuppressWarnings("unchecked")
	public static JSONArray toJSONArray(Collection<?> values)
	{
		JSONArray ret = new JSONArray();
		ret.addAll(values);
		return ret;
	}

	/**
	 * Writes hitLimit, maximumDuration and searchMode as returned, and writes each non-empty date,
	 * parsed with the session's date format, either as a yyyyMMdd string or as a day offset, never
	 * both; empty dates add no key. updateSearchMaskFromJSON subtracts an offset from the current
	 * date.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject toJSON(SettingsView settings, WebSession session, boolean decodeDateAsOffset) throws RPCException
	{
		JSONObject ret = new JSONObject();
		ret.put("hitLimit", settings.getHitLimit());
		ret.put("maximumDuration", settings.getMaximumDuration());
		ret.put("searchMode", settings.getSearchMode());
		String df = session.getDateFormat();
		if (settings.getEndDate()!=null && settings.getEndDate().length()>0)
		{
			if (decodeDateAsOffset)
			{
				ret.put("endDateOffset", decodeDateOffset(settings.getEndDate(), df));
			}
			else
			{
				ret.put("endDate", decodeDate(settings.getEndDate(), df));
			}
		}
		if (settings.getStartDate()!=null && settings.getStartDate().length()>0)
		{
			if (decodeDateAsOffset)
			{
				ret.put("startDateOffset", decodeDateOffset(settings.getStartDate(), df));
			}
			else
			{
				ret.put("startDate", decodeDate(settings.getStartDate(), df));
			}
		}
		return ret;
	}
	/**
	 * Maps each named control to its value: getValue() for checkbox, text, multi-string and
	 * selection controls, and for date controls their text converted to yyyyMMdd. Unnamed
	 * controls, other types and null values are skipped; an empty date text gives an empty string,
	 * and an unparseable one throws RPCException.
	 */
	@SuppressWarnings("unchecked")
	public static JSONObject toJSONObject(SearchComponent searchComponent) throws RPCException
	{
		JSONObject ret = new JSONObject();
		List<Control> ctrls = searchComponent.getControlsAsList();
		for (Control ctrl : ctrls)
		{
			if (ctrl.getName()==null || ctrl.getName().length()==0)
			{
				continue;
			}
			String value = null;
			if (ctrl instanceof Checkbox || ctrl instanceof TextField || ctrl instanceof MultiStringValueControl
					|| ctrl instanceof SelectionBox)
			{
				value = ((StringValueControl) ctrl).getValue();
			} else if (ctrl instanceof com.sytavia.evITAWeb.htmlControls.Date)
			{
				com.sytavia.evITAWeb.htmlControls.Date d = (com.sytavia.evITAWeb.htmlControls.Date) ctrl;
				value = decodeDate(d.getText(), d.getDateFormat());
			}
			if (value != null)
			{
				ret.put(ctrl.getName(), value);
			}
		}
		return ret;
	}
	/**
	 * Updates the TagLib search component from the JSON object sent by the client. This is used for the administrative
	 * request tool.
	 * 
	 * @param clientSearch
	 */
	public static void updateSearchMaskFromJSON(JSONObject clientSearch, SearchComponent searchComponent)
	{
		try
		{
			// Any failure below, such as a non-object "settings" or "values" or an unparseable
			// date, is logged and swallowed, and the updates already made stay in place.
			if (clientSearch != null)
			{
				// update settings
				JSONObject settings = (JSONObject) clientSearch.get("settings");
				if (settings!=null)
				{
					if (settings.get("hitLimit") != null && settings.get("hitLimit") instanceof Number)
					{
						searchComponent.setHitLimit(((Number) settings.get("hitLimit")).intValue());
					}
					if (settings.get("maximumDuration") != null && settings.get("maximumDuration") instanceof Number)
					{
						searchComponent.setMaxSec(((Number) settings.get("maximumDuration")).intValue());
					}
					if (settings.get("searchMode") != null && settings.get("searchMode") instanceof Number)
					{
						// Only searchMode 2 enables wildcard search; other numbers disable it, and
						// non-integers are truncated first.
						searchComponent.setWildCardSearch(((Number) settings.get("searchMode")).intValue() == 2 ? true : false);
					}
					if (settings.get("startDate") != null && settings.get("startDate") instanceof String)
					{
						SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_FORMAT);
						searchComponent.setDateFrom(sdf.parse(settings.get("startDate").toString()));
					}
					// Checked after startDate, so an offset overrides an absolute date; offset 3
					// gives now minus three days, keeping the time of day. endDateOffset likewise
					// overrides endDate.
					if (settings.get("startDateOffset") != null && settings.get("startDateOffset") instanceof Number)
					{
						Calendar cal = Calendar.getInstance();
						cal.add(Calendar.DAY_OF_MONTH, -((Number) settings.get("startDateOffset")).intValue());
						searchComponent.setDateFrom(cal.getTime());
					}
					if (settings.get("endDate") != null && settings.get("endDate") instanceof String)
					{
						SimpleDateFormat sdf = new SimpleDateFormat(JSON_DATE_FORMAT);
						searchComponent.setDateTo(sdf.parse(settings.get("endDate").toString()));
					}
					if (settings.get("endDateOffset") != null && settings.get("endDateOffset") instanceof Number)
					{
						Calendar cal = Calendar.getInstance();
						cal.add(Calendar.DAY_OF_MONTH, -((Number) settings.get("endDateOffset")).intValue());
						searchComponent.setDateTo(cal.getTime());
					}
				}
				// update search values
				JSONObject values = (JSONObject) clientSearch.get("values");
				if (values!=null)
				{
					List<Control> ctrls = searchComponent.getControlsAsList();
					for (Control ctrl : ctrls)
					{
						if (ctrl.getName() == null || ctrl.getName().length() == 0)
						{
							continue;
						}
						// Controls whose name is missing from values keep their current state.
						Object value = values.get(ctrl.getName());
						if (value == null)
						{
							continue;
						}
						if (ctrl instanceof Checkbox)
						{
							Checkbox chk = (Checkbox) ctrl;
							// The box is checked only when the sent value equals the checked
							// value; any other value unchecks it.
							chk.setChecked(value.equals(chk.getCheckedValue()));
						} else if (ctrl instanceof TextField)
						{
							TextField txt = (TextField) ctrl;
							txt.setText(value.toString());
						} else if (ctrl instanceof MultiStringValueControl)
						{
							MultiStringValueControl txt = (MultiStringValueControl) ctrl;
							txt.setText(value.toString());
						} else if (ctrl instanceof SelectionBox)
						{
							SelectionBox sel = (SelectionBox) ctrl;
							sel.setSelectedItem(value.toString());
						} else if (ctrl instanceof com.sytavia.evITAWeb.htmlControls.Date)
						{
							com.sytavia.evITAWeb.htmlControls.Date d = (com.sytavia.evITAWeb.htmlControls.Date) ctrl;
							// Incoming yyyyMMdd is converted to the control's own format.
							d.setText(JSONUtils.encodeDate(value.toString(), d.getDateFormat()));
						}
					}
				}
			}
		} catch (Exception e)
		{
			log.error("Cannot decode admin query.", e);
		}
	}

}

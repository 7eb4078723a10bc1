/*
 * Search component state for a favorite search whose stored date range can be replayed in one of
 * three ways. changeDates loads the favorite's original from and to dates, then sets the inherited
 * search dates by the chosen option: keep the original range, shift it so it ends today with the
 * same length in days, or stretch it from the original start up to today. The static helpers count
 * whole calendar days between two dates by stepping a calendar one day at a time, and shift a date
 * by such a count; main prints a worked comparison of a millisecond shift and a day-count shift.
 */
package com.sytavia.evITAWeb.components.search.favorites;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.favorites.IResultListFavoriteSettings;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.favorites.Favorite;

import java.util.Date;
import java.util.GregorianCalendar;

public class FavoriteSearchPreferences extends SearchComponent {

  /**
   * Counts whole calendar days between the two dates in either order, ignoring time of day, so the
   * result is never negative.
   */
  public static int getDays(Date date_1, Date date_2) {
    GregorianCalendar start = new GregorianCalendar();
    start.setTime(date_1);
    
    GregorianCalendar end = new GregorianCalendar();
    end.setTime(date_2);
    
    return getDays(start, end);
  }

  /**
   * Shifts dateNew by the number of days between dateNewerOld and dateOld. The day-of-month
   * overflow rolls over into later months because the calendar is lenient.
   */
  public static Date getNewDate(Date dateNew, Date dateOld, Date dateNewerOld) {
    // days is the absolute gap between dateOld and dateNewerOld, so dateNew only ever moves
    // forward: an original end of 1 March and a current date of 11 March give 10, moving a start
    // of 1 February to 11 February.
    int days = getDays(dateNewerOld, dateOld);
    GregorianCalendar start = new GregorianCalendar();
    start.setTime(dateNew);
    start.set(GregorianCalendar.DAY_OF_MONTH,(start.get(GregorianCalendar.DAY_OF_MONTH) + days));
    return start.getTime();
  }

  public static void main(String[] args) {
    // a) Datum um 1 Jahr verschieben (to->from)
    // b) um die genaue anzahl tage verschieben

    Date date1 = new Date(2004 - 1900, 10 - 1, 12);
    // The deprecated Date constructor takes years since 1900 and zero-based months, hence the
    // subtractions; both dates fall on 12 October.
    Date date2 = new Date(2003 - 1900, 10 - 1, 12);
    Date date3 = new Date();

    // berechne differenz in millisekunden
    long diff = date3.getTime() - date2.getTime();

    // addiere zur zu veränderten Zeit das Datum hinzu
    long date5 = date1.getTime() + diff;

    // erzeuge das neue alte Datum
    Date date4 = new Date(date5);

    System.out.println(date2 + "-> " + date3);
    System.out.println(date1 + "-> " + date4);

    // GregorianCalendar months are zero-based as well, so 9 is October, matching the Date values
    // above.
    GregorianCalendar date1b = new GregorianCalendar(2004, 9, 12);
    GregorianCalendar date2b = new GregorianCalendar(2003, 9, 12);

    GregorianCalendar date3b = new GregorianCalendar();

    int days = getDays(date3b, date2b);
    System.out.println("" + days);

    GregorianCalendar date4b = (GregorianCalendar) date1b.clone();
    date4b.set(GregorianCalendar.DAY_OF_MONTH,(date4b.get(GregorianCalendar.DAY_OF_MONTH) + days));
    System.out.println(date2b.getTime() + "-> " + date3b.getTime());
    System.out.println(date1b.getTime() + "-> " + date4b.getTime());

    // jetzt das gleiche nochmal für die funtkion
    getNewDate(date1, date2, date3);
  }

  /**
   * The copy named before ends up holding the later date and after the earlier one; both are
   * reduced to midnight so only the calendar day counts. after then advances one day at a time
   * until it reaches before, so 12 October 15:00 to 14 October 09:00 gives 2, and the loop runs
   * once per day of the gap.
   */
  private static int getDays(GregorianCalendar start, GregorianCalendar end) {

    int days = 0;
    GregorianCalendar before = null;
    GregorianCalendar after = null;

    if (end.after(start)) {
      before = (GregorianCalendar) end.clone();
      after = (GregorianCalendar) start.clone();
    } else {
      before = (GregorianCalendar) start.clone();
      after = (GregorianCalendar) end.clone();
    }

    after.clear(GregorianCalendar.MILLISECOND);
    after.clear(GregorianCalendar.SECOND);
    after.clear(GregorianCalendar.MINUTE);
    after.set(GregorianCalendar.HOUR_OF_DAY, 0);

    before.clear(GregorianCalendar.MILLISECOND);
    before.clear(GregorianCalendar.SECOND);
    before.clear(GregorianCalendar.MINUTE);
    before.set(GregorianCalendar.HOUR_OF_DAY, 0);

    while (after.before(before)) {
      after.add(GregorianCalendar.DAY_OF_MONTH, 1);
      days++;
    }

    return days;
  }

  /**
   * Starts as USE_RANGE, so without a call to setDateRangeOption the favorite's original dates are
   * used unchanged.
   */
  private IResultListFavoriteSettings.EnumDateRange dateRangeOption = IResultListFavoriteSettings.EnumDateRange.USE_RANGE;
  private Favorite favorite = null;
  private int favoriteId;
  /**
   * The favorite's own dates, captured by changeDates and returned by getFavoriteDateFrom and
   * getFavoriteDateTo; they keep their previous values when changeDates runs without a favorite.
   */
  private Date origDateFrom;
  private Date origDateTo;

  public FavoriteSearchPreferences(final WebSession webSession) {

    super(webSession);
  }

  /**
   * Call after setFavorite and setDateRangeOption. The three option checks compare against
   * different constants, so at most one branch writes the inherited dateFrom and dateTo, and any
   * other option leaves them as they were.
   */
  public void changeDates() {

    if (favorite != null) {
      origDateFrom = favorite.getResultListSettings().getDateFrom();
      origDateTo = favorite.getResultListSettings().getDateTo();
    }

    if (useDefaultSearchRange()) {
      dateFrom = origDateFrom;
      dateTo = origDateTo;
    }
    
    if (useMoveToTodaysDate()) {
      dateTo = new Date();
      // Moves the start by the days that have passed since the original end, so the span keeps
      // its length in days and now ends today.
      dateFrom = getNewDate(origDateFrom, dateTo, origDateTo);
    }

    if (useExpandToTodaysDate()) {
      dateFrom = origDateFrom;
      dateTo = new Date();
    }

  }

  public IResultListFavoriteSettings.EnumDateRange getDateRangeOption() {

    return dateRangeOption;
  }

  public Favorite getFavorite() {

    return favorite;
  }

  public Date getFavoriteDateFrom() {

    return origDateFrom;
  }

  public Date getFavoriteDateTo() {

    return origDateTo;
  }

  public int getFavoriteId() {

    return favoriteId;
  }

  public void setDateRangeOption(IResultListFavoriteSettings.EnumDateRange dateRangeOption) {

    this.dateRangeOption = dateRangeOption;
  }

  public void setFavorite(Favorite favorite) {

    this.favorite = favorite;
  }

  public void setFavoriteId(int favoriteId) {

    this.favoriteId = favoriteId;
  }

  public boolean useDefaultSearchRange() {

    return (dateRangeOption == IResultListFavoriteSettings.EnumDateRange.USE_RANGE);
  }

  public boolean useExpandToTodaysDate() {

    return (dateRangeOption == IResultListFavoriteSettings.EnumDateRange.EXPAND_TO_TODAYS_DATE);
  }

  public boolean useMoveToTodaysDate() {

    return (dateRangeOption == IResultListFavoriteSettings.EnumDateRange.MOVE_TO_TODAYS_DATE);
  }

}

/*
 * Turns a day-month-year date string into the same date with the month written out in Indonesian.
 * The input is parsed with the pattern dd-MM-yyyy and formatted again as dd MMMM yyyy.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StandardLocalization {
    /**
     * Returns an empty string if parsing fails. Example: a date with month 03 formats as "… March
     * …", and the March branch rewrites it to "… Maret …".
     */
    public static String getMonth(String date){
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
        // fail; a month of 13 becomes January of the following year.
        SimpleDateFormat format_date = new SimpleDateFormat("dd-MM-yyyy");
        String datenya ="";
        try {
            Date date1 = format_date.parse(date);
            // Month names are always formatted in English. Only English names are matched below, and
            // any other output falls through to an empty string.
            SimpleDateFormat format_str = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            datenya = format_str.format(date1);
            // Only one branch can match, because each English month name is distinct and "may"
            // occurs in no other name.
            if(datenya.toLowerCase().contains("january")){
               return datenya.replace("January", "Januari");
            }
            else if(datenya.toLowerCase().contains("february")){
                return datenya.replace("February", "Februari");
            }
            else if(datenya.toLowerCase().contains("march")){
                return datenya.replace("March", "Maret");
            }
            else if(datenya.toLowerCase().contains("april")){
                // April, September and November are spelled the same in both languages, so these
                // branches return the formatted text unchanged.
                return datenya.replace("April", "April");
            }
            else if(datenya.toLowerCase().contains("may")){
                return datenya.replace("May", "Mei");
            }
            else if(datenya.toLowerCase().contains("june")){
                return datenya.replace("June", "Juni");
            }
            else if(datenya.toLowerCase().contains("july")){
                return datenya.replace("July", "Juli");
            }
            else if(datenya.toLowerCase().contains("august")){
                return datenya.replace("August", "Agustus");
            }
            else if(datenya.toLowerCase().contains("september")){
                return datenya.replace("September", "September");
            }
            else if(datenya.toLowerCase().contains("october")){
                return datenya.replace("October", "Oktober");
            }
            else if(datenya.toLowerCase().contains("november")){
                return datenya.replace("November", "November");
            }
            else if(datenya.toLowerCase().contains("december")){
                return datenya.replace("December", "Desember");
            }

        } catch (ParseException e) {
            // A malformed input only prints the stack trace; control then falls through to the
            // empty-string return.
            e.printStackTrace();
        }
        return  "";
    }
}

/*
 * Splits a birth date into day, month and year as boxed Integers, so each part may be null when
 * the JSON omits it.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DateOfBirth implements Serializable {

    @Expose
    @SerializedName("day")
    public Integer day;

    @Expose
    @SerializedName("month")
    public Integer month;

    @Expose
    @SerializedName("year")
    public Integer year;

}

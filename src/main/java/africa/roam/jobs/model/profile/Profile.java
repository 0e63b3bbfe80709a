/*
 * Gathers a user's whole profile for Gson: scalar answers, id lists, skill and interest lists, and
 * wrapper objects for educations, experiences, associations, languages, portfolios and
 * certifications. The constructor pre-creates empty wrappers for four of those, while portfolios
 * and certifications stay null until set. avatarUrl is read from JSON but marked not to be written
 * back, and baseUrl is excluded in both directions. setBaseUrl must be called before
 * getFullAvatarUrl for relative avatar paths to resolve.
 */
package africa.roam.jobs.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Profile implements Serializable {

    @Expose
    @SerializedName("image")
    public String image;

    @Expose(serialize = false)
    @SerializedName("avatar_url")
    public String avatarUrl;

    @Expose
    @SerializedName("looking_for_job")
    public Boolean lookingForJob;

    @Expose
    @SerializedName("completeness_percentage")
    public Integer completenessPercentage;

    @Expose
    @SerializedName("headline")
    public String headline;

    @Expose
    @SerializedName("current_category_id")
    public Integer currentJobFunctionId;

    @Expose
    @SerializedName("preferred_category_id")
    public ArrayList<Integer> preferredJobFunctionIds = new ArrayList<>();

    @Expose
    @SerializedName("experience_length_id")
    public Integer experienceLengthId;

    @Expose
    @SerializedName("time_in_role_years")
    public Integer timeInRoleYears;

    @Expose
    @SerializedName("time_in_role_months")
    public Integer timeInRoleMonths;

    @Expose
    @SerializedName("profile_summary")
    public String profileSummary;

    @Expose
    @SerializedName("currency_id")
    public Integer currencyId;

    @Expose
    @SerializedName("salary_expectation")
    public String salaryExpectation;

    @Expose
    @SerializedName("work_type_id")
    public Integer workTypeId;

    @Expose
    @SerializedName("location_based_id")
    public Integer locationBasedId;

    @Expose
    @SerializedName("qualification_title")
    public String qualificationTitle;

    @Expose
    @SerializedName("qualification_level_id")
    public Integer qualificationLevelId;

    @Expose
    @SerializedName("institution")
    public String institution;

    @Expose
    @SerializedName("graduation_year")
    public String graduationYear;

    @Expose
    @SerializedName("availability_id")
    public Integer availabilityId;

    @Expose
    @SerializedName("date_of_birth")
    public DateOfBirth dateOfBirth;

    @Expose
    @SerializedName("gender")
    public String gender;

    @Expose
    @SerializedName("tc_approved")
    public Integer tcApproved;

    @Expose
    @SerializedName("preferred_location_id")
    public ArrayList<Integer> preferredLocationIds = new ArrayList<>();

    @Expose
    @SerializedName("skills")
    public ArrayList<Skill> skills = new ArrayList<>();

    @Expose
    @SerializedName("interests")
    public ArrayList<Interest> interests = new ArrayList<>();

    @Expose
    @SerializedName("educations")
    public EducationList educations;

    @Expose
    @SerializedName("experiences")
    public ExperienceList experiences;

    @Expose
    @SerializedName("associations")
    public AssociationList associations;

    @Expose
    @SerializedName("languages")
    public LanguageList languages;

    @Expose
    @SerializedName("portfolios")
    public PortfolioList portfolios;

    @Expose
    @SerializedName("certifications")
    public CertificationList certifications;
    /**
     * Defaults to empty, so getFullAvatarUrl returns a relative path unchanged until setBaseUrl is
     * called.
     */
    @Expose(deserialize = false,serialize = false)
    private String baseUrl = "";

    /**
     * Gson uses this constructor, so these four wrappers start empty and are replaced only when
     * the JSON holds their keys.
     */
    public Profile(){
        experiences = new ExperienceList(new ArrayList<>(0));
        educations = new EducationList(new ArrayList<>(0));
        associations = new AssociationList(new ArrayList<>(0));
        languages = new LanguageList(new ArrayList<>(0));
    }

    // Relative avatar paths are resolved against the base URL.
    public String getFullAvatarUrl(){
        // Example: a null avatarUrl gives ""; a value starting with "http" is returned as is;
        // "/img/a.png" with baseUrl "B" becomes "B/img/a.png", with no slash added or removed.
        return avatarUrl!=null?avatarUrl.startsWith("http")?avatarUrl:baseUrl + avatarUrl:"";
    }

    public String getProfileSummary() {
        // Never returns null, so callers can display or measure it directly.
        if(profileSummary!=null)
            return profileSummary;
        else
            return "";
    }

    /**
     * Must run before getFullAvatarUrl for relative paths to resolve; a null argument would
     * produce a "null" prefix.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

}

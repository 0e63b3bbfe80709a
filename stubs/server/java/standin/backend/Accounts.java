// Stands in for the app's REST backend and the push SDK's server, which cannot be had here.
package standin.backend;

import static standin.backend.BackendServer.integer;
import static standin.backend.BackendServer.now;
import static standin.backend.BackendServer.obj;
import static standin.backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.backend.BackendServer.Failure;
import standin.backend.BackendServer.Reply;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Accounts and everything kept per account: the user, the profile and its sections, CVs,
 * favourites, applications, assessments, job alerts, devices and the pending mobile code. Also
 * the uploaded files (CVs, profile pictures), served under /files/.
 */
final class Accounts {
    /**
     * Names of the list sections every account holds; section() accepts only these, and profile()
     * returns skills always and the others only when they are named in include.
     */
    static final List<String> SECTIONS = Arrays.asList(
            "skills", "experiences", "educations", "languages", "certifications", "portfolios", "associations");
    /**
     * The only profile keys updateProfile copies from a request; anything else in the body,
     * avatar_url included, is ignored there.
     */
    private static final List<String> PROFILE_FIELDS = Arrays.asList(
            "looking_for_job", "headline", "current_category_id", "preferred_category_id", "experience_length_id",
            "time_in_role_years", "time_in_role_months", "profile_summary", "currency_id", "salary_expectation",
            "work_type_id", "location_based_id", "qualification_title", "qualification_level_id", "institution",
            "graduation_year", "availability_id", "date_of_birth", "gender", "tc_approved", "preferred_location_id");

    /**
     * One registered user and all the state kept for them; owned by the Accounts instance, which
     * keys it by normalised email.
     */
    static final class Account {
        final JsonObject user;
        String password;
        final JsonObject profile = new JsonObject();
        /**
         * The constructor fills this with an empty list for each name in SECTIONS, so sections.get
         * never returns null for those names.
         */
        final Map<String, List<JsonObject>> sections = new HashMap<>();
        final List<JsonObject> cvs = new ArrayList<>();
        /**
         * Listing ids in the order they were saved; saving the same id twice keeps one entry.
         */
        final Set<String> favourites = new LinkedHashSet<>();
        /**
         * Applications, newest first, because newApplication inserts at index 0.
         */
        final List<JsonObject> enquiries = new ArrayList<>();
        final List<JsonObject> assessments = new ArrayList<>();
        /**
         * Keyed by the alert id as a string; insertion order is kept, and alerts() reverses it.
         */
        final Map<String, JsonObject> alerts = new LinkedHashMap<>();
        /**
         * Keyed by instance_id, so registering the same instance again replaces its entry.
         */
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        /**
         * The code waiting for verifyMobile, or null when none is waiting.
         */
        String mobileCode;

        Account(JsonObject user, String password) {
            this.user = user;
            this.password = password;
            SECTIONS.forEach(s -> sections.put(s, new ArrayList<>()));
        }

        /**
         * Reads the id that signUp put into the user object.
         */
        int id() {
            return user.get("id").getAsInt();
        }
    }

    private final Listings listings;
    /**
     * Accounts keyed by key(email), in sign-up order; assessed() and finishAssessment() scan them
     * in that order.
     */
    private final Map<String, Account> byEmail = new LinkedHashMap<>();
    /**
     * Uploaded bytes by file name ("cv-<id>" or "avatar-<user id>-<n>"), served by file().
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    /**
     * One counter for every id this class hands out (users, section items, CVs, avatars,
     * applications, alerts), so ids are unique across all of them until reset() starts again at 1.
     */
    private int nextId;

    Accounts(Listings listings) {
        this.listings = listings;
        reset();
    }

    /**
     * Drops every account and file; the listings are left as they are.
     */
    void reset() {
        byEmail.clear();
        files.clear();
        nextId = 1;
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * The stored objects themselves go into the array, not copies.
     */
    private static JsonArray array(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /**
     * Compares ids as strings, so a stored numeric id 7 matches "7"; null when nothing matches.
     */
    private static JsonObject find(Collection<JsonObject> items, String id) {
        for (JsonObject o : items) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static Reply updated(Object id, String message) {
        return Reply.ok(obj("id", id), message);
    }

    private static Reply message(int status, String message) {
        return Reply.json(status, obj("message", message));
    }

    /** The account named by {@code Authorization: Basic base64(email:password)}; 401 otherwise. */
    Account authenticate(String header) {
        if (header != null && header.startsWith("Basic ")) {
            try {
                String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                // No colon means no email, hence no account and a 401.
                Account a = colon < 0 ? null : byEmail.get(key(pair.substring(0, colon)));
                if (a != null && a.password.equals(pair.substring(colon + 1))) {
                    return a;
                }
            } catch (IllegalArgumentException ignored) {
                // not base64: unauthorized
            }
        }
        throw new Failure(401, "Invalid email or password");
    }

    /**
     * Looked up without any credentials; null for an unknown email or when no code is waiting.
     */
    String mobileCode(String email) {
        Account a = byEmail.get(key(email));
        return a == null ? null : a.mobileCode;
    }

    JsonObject user(String email) {
        Account a = byEmail.get(key(email));
        // A deep copy, so callers cannot change the stored user.
        return a == null ? null : a.user.deepCopy();
    }

    Reply file(String name) {
        byte[] bytes = files.get(name);
        if (bytes == null) {
            throw new Failure(404, "Not found");
        }
        // The first four bytes are read as ISO-8859-1, one char per byte, and the file must be
        // longer than four bytes; anything else is served as octet-stream.
        boolean pdf = bytes.length > 4 && new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF");
        return new Reply(200, bytes, pdf ? "application/pdf" : "application/octet-stream");
    }

    // ---- users ----

    Reply signUp(BackendServer.Call c, String domain) {
        // Checks run in order: email shape, password length, then duplicates, so a taken email
        // with a short password gets the 422 about the password.
        JsonObject b = c.json();
        String email = str(b, "email");
        String password = str(b, "password");
        if (blank(email) || !email.contains("@")) {
            throw new Failure(422, "A valid email address is required");
        }
        if (password == null || password.length() < 6) {
            throw new Failure(422, "The password must be at least 6 characters");
        }
        if (byEmail.containsKey(key(email))) {
            throw new Failure(400, "The email has already been taken");
        }
        // One timestamp serves created, updated and last login, so all three start equal.
        String now = now();
        JsonObject dob = dateOfBirth(str(b, "date_of_birth"));
        // The email is stored trimmed but keyed lower-cased, so the stored form keeps its case.
        JsonObject user = obj("id", nextId++, "username", email.trim(), "email", email.trim(),
                "firstname", str(b, "firstname"), "lastname", str(b, "lastname"), "gender", str(b, "gender"),
                "date_of_birth", dob, "nationality_id", integer(b, "nationality_id"),
                "mobile_number", str(b, "mobile_number"), "mobile_number_country", str(b, "mobile_number_country"),
                "is_mobile_verified", false, "domain", domain, "additional_domains", new JsonArray(),
                "cv_services", "true".equals(str(b, "cv_services")),
                "created_at", now, "updated_at", now, "last_login_at", now, "is_email_verified", false);
        Account a = new Account(user, password);
        // The sign-up choices are also copied into the profile, so profile() and its completeness
        // see them from the start.
        a.profile.addProperty("looking_for_job", true);
        a.profile.addProperty("current_category_id", integer(b, "current_category_id"));
        a.profile.addProperty("experience_length_id", integer(b, "experience_length_id"));
        a.profile.addProperty("location_based_id", integer(b, "location_based_id"));
        a.profile.addProperty("qualification_level_id", integer(b, "qualification_level_id"));
        a.profile.addProperty("availability_id", integer(b, "availability_id"));
        a.profile.addProperty("gender", str(b, "gender"));
        a.profile.add("date_of_birth", dob);
        a.profile.add("preferred_category_id", new JsonArray());
        a.profile.add("preferred_location_id", new JsonArray());
        byEmail.put(key(email), a);
        return Reply.ok(user, "Your account has been created");
    }

    /**
     * Null for a missing or blank date; otherwise a day/month/year object. Example: "1990-12-31"
     * gives day 31, month 12 (Calendar months count from 0, hence the +1) and year 1990.
     */
    private static JsonObject dateOfBirth(String iso) {
        if (blank(iso)) {
            return null;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            // Non-lenient parsing rejects dates such as 1990-02-30 instead of rolling them into
            // March.
            f.setLenient(false);
            cal.setTime(f.parse(iso.trim()));
            return obj("day", cal.get(Calendar.DAY_OF_MONTH), "month", cal.get(Calendar.MONTH) + 1,
                    "year", cal.get(Calendar.YEAR));
        } catch (ParseException e) {
            throw new Failure(422, "The date of birth must look like 1990-12-31");
        }
    }

    Reply me(Account a) {
        // Every call counts as a sign-in and moves last_login_at to now.
        a.user.addProperty("last_login_at", now());
        return Reply.ok(a.user, "OK");
    }

    Reply updateUser(Account a, JsonObject b) {
        String email = str(b, "email");
        // Compared through key(), so changing only the case or spacing of the address is not a
        // change and leaves is_email_verified alone.
        if (email != null && !key(email).equals(key(str(a.user, "email")))) {
            if (!email.contains("@")) {
                throw new Failure(422, "A valid email address is required");
            }
            if (byEmail.containsKey(key(email))) {
                throw new Failure(400, "The email has already been taken");
            }
            // The new address waits for verification; the account still signs in with its username.
            a.user.addProperty("email", email.trim());
            a.user.addProperty("is_email_verified", false);
        }
        // Keys that are present are copied as sent, with no checks.
        for (String k : Arrays.asList("firstname", "lastname", "gender", "date_of_birth", "nationality_id")) {
            if (b.has(k)) {
                a.user.add(k, b.get(k));
            }
        }
        // gender and date_of_birth also live in the profile, so both copies are kept in step.
        for (String k : Arrays.asList("gender", "date_of_birth")) {
            if (b.has(k)) {
                a.profile.add(k, b.get(k));
            }
        }
        a.user.addProperty("updated_at", now());
        return updated(a.id(), "Your details have been updated");
    }

    Reply registerDevice(Account a, JsonObject b) {
        String instance = str(b, "instance_id");
        if (blank(instance)) {
            throw new Failure(422, "instance_id is required");
        }
        // The request body itself is stored, with user_id added, and echoed back.
        b.addProperty("user_id", a.id());
        a.devices.put(instance, b);
        return Reply.ok(b, "The device has been registered");
    }

    Reply updateMobile(Account a, JsonObject b) {
        String number = str(b, "mobile_number");
        if (blank(number)) {
            throw new Failure(422, "A mobile number is required");
        }
        a.user.addProperty("mobile_number", number.trim());
        a.user.addProperty("mobile_number_country", str(b, "mobile_number_country"));
        // A new number stays unverified until verifyMobile succeeds.
        a.user.addProperty("is_mobile_verified", false);
        // A zero-padded four-digit code, e.g. 42 becomes "0042"; any earlier code is replaced.
        a.mobileCode = String.format("%04d", random.nextInt(10000));
        return message(200, "A verification code has been sent to " + number.trim());
    }

    Reply verifyMobile(Account a, JsonObject b) {
        if (a.mobileCode == null) {
            throw new Failure(400, "There is no verification code waiting for this number");
        }
        // A wrong code leaves the waiting code in place, so the user can try again.
        if (!a.mobileCode.equals(str(b, "mobile_number_code"))) {
            throw new Failure(400, "The verification code is incorrect");
        }
        // Cleared on success, so the same code cannot verify twice.
        a.mobileCode = null;
        a.user.addProperty("is_mobile_verified", true);
        return message(200, "Your mobile number has been verified");
    }

    Reply resendCode(Account a) {
        String number = str(a.user, "mobile_number");
        if (blank(number)) {
            throw new Failure(400, "There is no mobile number to verify");
        }
        // Relies on signUp having set is_mobile_verified, which it does for every account.
        if (a.user.get("is_mobile_verified").getAsBoolean()) {
            throw new Failure(400, "Your mobile number is already verified");
        }
        // Replaces the waiting code, so an older code no longer verifies.
        a.mobileCode = String.format("%04d", random.nextInt(10000));
        return message(200, "A new verification code has been sent to " + number);
    }

    Reply updatePassword(Account a, JsonObject b) {
        String password = str(b, "password");
        // The old password is checked first, so a wrong one gets 400 whatever the new password
        // looks like.
        if (!a.password.equals(str(b, "old_password"))) {
            throw new Failure(400, "The current password is incorrect");
        }
        if (password == null || password.length() < 6) {
            throw new Failure(422, "The new password must be at least 6 characters");
        }
        if (!password.equals(str(b, "password_confirmation"))) {
            throw new Failure(422, "The password confirmation does not match");
        }
        a.password = password;
        return message(200, "Your password has been changed");
    }

    // ---- profile ----

    Reply profile(Account a, String include) {
        // Names must match exactly: "experiences, educations" splits into "experiences" and "
        // educations", and the second matches nothing.
        Set<String> wanted = new HashSet<>(Arrays.asList(include == null ? new String[0] : include.split(",")));
        // Works on a copy, so the added sections and the percentage are not stored in the profile.
        JsonObject p = a.profile.deepCopy();
        p.add("skills", array(a.sections.get("skills")));
        p.add("interests", new JsonArray());
        for (String s : SECTIONS) {
            if (!s.equals("skills") && wanted.contains(s)) {
                p.add(s, obj("data", array(a.sections.get(s))));
            }
        }
        // Ten checks worth 10 each: five profile fields, four sections and having any CV. Example:
        // headline and summary set, one skill and one CV give 4, reported as 40.
        int done = 0;
        for (String k : Arrays.asList("avatar_url", "headline", "profile_summary", "current_category_id", "location_based_id")) {
            done += blank(str(a.profile, k)) ? 0 : 1;
        }
        for (String s : Arrays.asList("skills", "experiences", "educations", "languages")) {
            done += a.sections.get(s).isEmpty() ? 0 : 1;
        }
        done += a.cvs.isEmpty() ? 0 : 1;
        p.addProperty("completeness_percentage", done * 10);
        return Reply.ok(p, "OK");
    }

    Reply updateProfile(Account a, JsonObject b, String host) {
        for (String k : PROFILE_FIELDS) {
            if (b.has(k)) {
                a.profile.add(k, b.get(k));
            }
        }
        // The image comes as base64; each upload gets a new file name from nextId, and the earlier
        // file stays in files.
        String image = str(b, "image");
        if (!blank(image)) {
            String name = "avatar-" + a.id() + "-" + nextId++;
            files.put(name, BackendServer.decodeBase64(image));
            // The URL uses the host the caller passes, so it points back at this server under
            // /files/.
            a.profile.addProperty("avatar_url", "http://" + host + "/files/" + name);
        }
        return updated(a.id(), "Your profile has been updated");
    }

    /** POST adds (new ids for items without a known positive id), PUT updates by id, DELETE removes by id. */
    Reply section(Account a, String method, String name, JsonObject b) {
        // Only names in SECTIONS have a list; anything else is 404.
        List<JsonObject> list = a.sections.get(name);
        if (list == null) {
            throw new Failure(404, "Not found");
        }
        // The body carries the items under the section's own name, e.g. {"skills": [...]}.
        JsonElement items = b.get(name);
        if (items == null || !items.isJsonArray()) {
            throw new Failure(422, "The " + name + " list is missing");
        }
        String first = null;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            Integer id = integer(item, "id");
            // An item counts as known only when its id matches one already in this section.
            JsonObject known = id == null ? null : find(list, String.valueOf(id));
            if (method.equals("POST")) {
                JsonObject copy = item.deepCopy();
                // Example: POST {"skills":[{"name":"Java"},{"id":7,"name":"Go"}]} with nextId 12
                // and item 7 stored: the first gets id 12, the second replaces item 7 but keeps
                // its created_at, and both go to the end of the list.
                if (known == null) {
                    id = nextId++;
                    copy.addProperty("created_at", now());
                } else {
                    list.remove(known);
                    copy.add("created_at", known.get("created_at"));
                }
                copy.addProperty("id", id);
                copy.addProperty("updated_at", now());
                list.add(copy);
            } else if (method.equals("PUT")) {
                // PUT needs every item to be known; an unknown id ends the request with 404.
                if (known == null) {
                    throw new Failure(404, "There is no such item among your " + name);
                }
                // Every sent field but id overwrites the stored one; fields not sent stay as they
                // were.
                for (Map.Entry<String, JsonElement> field : item.entrySet()) {
                    if (!field.getKey().equals("id")) {
                        known.add(field.getKey(), field.getValue());
                    }
                }
                known.addProperty("updated_at", now());
            } else if (known != null) {
                // Any method other than POST and PUT removes known items; unknown ids are skipped
                // without an error.
                list.remove(known);
            }
            // The reply carries the first item's id (for POST always an id, new or kept; for
            // DELETE the id sent, even if unknown), or 0 when no item had one.
            if (first == null && id != null) {
                first = String.valueOf(id);
            }
        }
        return updated(first == null ? 0 : Integer.parseInt(first),
                "Your " + name + (method.equals("DELETE") ? " have been removed" : " have been saved"));
    }

    // ---- CVs and favourites ----

    Reply cvs(Account a) {
        return Reply.ok(array(a.cvs), "OK");
    }

    Reply uploadCv(Account a, JsonObject b, String host) {
        // Stored as cv-<id>, which lets deleteCv drop the file by the CV's id.
        byte[] bytes = BackendServer.decodeBase64(str(b, "file"));
        int id = nextId++;
        String name = "cv-" + id;
        files.put(name, bytes);
        String now = now();
        // A blank title becomes "CV".
        a.cvs.add(obj("id", id, "title", blank(str(b, "title")) ? "CV" : str(b, "title"),
                "path", "http://" + host + "/files/" + name, "bucketname", "standin",
                "timestamp", now, "created_at", now, "updated_at", now));
        return updated(id, "Your CV has been uploaded");
    }

    Reply deleteCv(Account a, String id) {
        JsonObject cv = find(a.cvs, id);
        if (cv == null) {
            throw new Failure(404, "CV not found");
        }
        a.cvs.remove(cv);
        // The file name follows the "cv-<id>" pattern of uploadCv.
        files.remove("cv-" + id);
        return updated(cv.get("id"), "Your CV has been deleted");
    }

    Reply favourites(Account a) {
        JsonArray data = new JsonArray();
        // In the order the jobs were saved.
        for (String id : a.favourites) {
            // saved jobs name their listing in listing_id, which the favourite toggle compares
            JsonObject saved = listings.byId(id).deepCopy();
            saved.addProperty("listing_id", id);
            data.add(saved);
        }
        return Reply.ok(data, "OK");
    }

    Reply addFavourite(Account a, JsonObject b) {
        String id = str(b, "id");
        // Only ids of existing listings can be saved; saving one already saved still succeeds.
        if (id == null || listings.byId(id) == null) {
            throw new Failure(404, "Listing not found");
        }
        a.favourites.add(id);
        return Reply.ok(obj("id", id), "The job has been saved");
    }

    Reply removeFavourite(Account a, String id) {
        // Set.remove reports whether the id was there, which picks between the 404 and success.
        if (!a.favourites.remove(id)) {
            throw new Failure(404, "This job is not among your saved jobs");
        }
        return Reply.ok(obj("id", id), "The job has been removed from your saved jobs");
    }

    // ---- applications ----

    private JsonObject newApplication(Account a, String listingId, JsonObject b) {
        // Checks run in order: the listing exists (404), is still live, is not an external
        // application, was not applied for already, has a cover letter when one is required (422),
        // and a named CV must be one of this account's.
        JsonObject l = listings.byId(listingId);
        if (l == null) {
            throw new Failure(404, "Listing not found");
        }
        if (!Listings.isLive(l)) {
            throw new Failure(400, "This job is no longer open");
        }
        if (l.has("is_external_application") && l.get("is_external_application").getAsBoolean()) {
            throw new Failure(400, "This job takes applications on the employer's own site");
        }
        for (JsonObject e : a.enquiries) {
            if (listingId.equals(str(e, "listing_id"))) {
                throw new Failure(400, "You have already applied for this job");
            }
        }
        if (l.get("require_cover_letter").getAsBoolean() && blank(str(b, "description"))) {
            throw new Failure(422, "This job asks for a cover letter");
        }
        String resume = str(b, "resume_id");
        if (!blank(resume) && find(a.cvs, resume) == null) {
            throw new Failure(422, "The CV was not found");
        }
        String now = now();
        // Job title, advertiser, categories and location are read from the listing when the
        // application is made.
        JsonObject e = obj("id", nextId++, "listing_id", listingId, "job_title", str(l, "title"),
                "advertiser_title", Listings.subTitle(l, "advertiser"), "listing_category", Listings.categoryTitles(l),
                "location", Listings.subTitle(l, "location"), "enquiry_status_title", "Received",
                "posted_at", str(l, "created_at"), "created_at", now, "updated_at", now, "is_online", true,
                "description", str(b, "description"), "resume_id", resume,
                "salary_expectation", str(a.profile, "salary_expectation"),
                "salary_expectation_currency", listings.profileLabel("currencies", integer(a.profile, "currency_id")));
        // Newest first.
        a.enquiries.add(0, e);
        return e;
    }

    Reply apply(Account a, String listingId, JsonObject b) {
        JsonObject e = newApplication(a, listingId, b);
        return Reply.ok(obj("id", e.get("id")), "Your application has been sent");
    }

    Reply applyWithAssessment(Account a, String listingId, JsonObject b, String host, String domain) {
        JsonObject l = listings.byId(listingId);
        // A missing listing passes this check and newApplication then reports 404, so l is not
        // null below.
        if (l != null && (!l.has("assessment_id") || l.get("assessment_id").isJsonNull())) {
            throw new Failure(400, "This job has no assessment");
        }
        JsonObject e = newApplication(a, listingId, b);
        long assessment = l.get("assessment_id").getAsLong();
        String testUrl = "http://" + host + "/" + domain + "/assessments/" + assessment + "?enquiry=" + e.get("id");
        e.addProperty("assessment_url", testUrl);
        e.addProperty("assessment_status", "pending");
        e.addProperty("assessment_text_grade", "Pending");
        // The assessment record takes the enquiry's id, which is how finishAssessment finds it.
        a.assessments.add(0, obj("id", e.get("id"), "assessment_name", listings.assessmentName(assessment),
                "job_name", str(l, "title"), "level", "pending", "created_at", now(), "status", "pending"));
        return Reply.ok(obj("id", e.get("id"), "test_url", testUrl), "Please take the assessment to complete your application");
    }

    /** The enquiry of any account that applied with an assessment, by its id; 404 otherwise. */
    private JsonObject assessed(String enquiry) {
        // Searches every account because the page calls bring no account, only the enquiry id.
        for (Account a : byEmail.values()) {
            // A null enquiry matches nothing and ends in the 404.
            JsonObject e = enquiry == null ? null : find(a.enquiries, enquiry);
            if (e != null && e.has("assessment_url")) {
                return e;
            }
        }
        throw new Failure(404, "Assessment not found");
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The page test_url names: the assessment, with a link to the exit the app's web view watches. */
    Reply assessmentPage(String path, String assessment, String enquiry, String domain) {
        JsonObject e = assessed(enquiry);
        // The requested path must be the one in this enquiry's assessment_url up to "?", e.g.
        // "/d/assessments/5", so another assessment id with this enquiry is refused.
        if (!str(e, "assessment_url").contains(path + "?")) {
            throw new Failure(404, "Assessment not found");
        }
        // The link is built from domain and the enquiry id, e.g.
        // "/d/assessment/done/enquiry?enquiry=12".
        return page(listings.assessmentName(Long.parseLong(assessment)), "<p>" + str(e, "job_title")
                + "</p><a href=\"/" + domain + "/assessment/done/enquiry?enquiry=" + enquiry + "\">Finish the assessment</a>");
    }

    /**
     * The exit page: the assessment is done. The page asks no questions, so it is graded at the
     * first level.
     */
    Reply finishAssessment(String enquiry) {
        JsonObject e = assessed(enquiry);
        e.addProperty("assessment_status", "completed");
        e.addProperty("assessment_text_grade", "Beginner");
        // Scans every account; because one counter issues all ids, at most one record matches.
        // Finishing twice sets the same values again.
        for (Account a : byEmail.values()) {
            JsonObject done = find(a.assessments, enquiry);
            if (done != null) {
                done.addProperty("level", "beginner");
                done.addProperty("status", "completed");
            }
        }
        return page("Assessment completed", "<p>" + str(e, "job_title") + "</p>");
    }

    Reply applications(Account a) {
        return Reply.ok(array(a.enquiries), "OK");
    }

    Reply assessments(Account a) {
        return Reply.ok(array(a.assessments), "OK");
    }

    // ---- job alerts ----

    Reply alerts(Account a) {
        // A reversed copy leaves the stored order alone; an updated alert keeps its place, since
        // LinkedHashMap keeps the first insertion order when a key is put again.
        List<JsonObject> newestFirst = new ArrayList<>(a.alerts.values());
        Collections.reverse(newestFirst);
        return Reply.ok(array(newestFirst), "OK");
    }

    Reply saveAlert(Account a, String id, JsonObject b) {
        // A null id creates a new alert; a given id must name an existing one, or the reply is
        // 404.
        JsonObject old = id == null ? null : a.alerts.get(id);
        if (id != null && old == null) {
            throw new Failure(404, "Job alert not found");
        }
        String title = str(b, "title");
        if (blank(title)) {
            throw new Failure(422, "The job alert needs a title");
        }
        // An update keeps id, expiry and created_at; a new alert gets a new id and expires 180
        // days from now.
        Object alertId = old != null ? old.get("id") : nextId++;
        Calendar expires = Calendar.getInstance();
        expires.add(Calendar.DAY_OF_YEAR, 180);
        // status_id 2 is set on every save and deleteAlert sets 3; the user is a snapshot taken
        // now.
        JsonObject alert = obj("id", alertId, "title", title,
                "expires_at", old != null ? old.get("expires_at")
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expires.getTime()),
                "status_id", 2, "user", a.user.deepCopy(),
                "created_at", old != null ? old.get("created_at") : now(), "updated_at", now());
        // Each row: request key for the ids, reply key for the looked-up items, listings table
        // name. Example: location_ids ["3"] gives location_ids ["3"] and locations {"data":
        // [lookup("locations", "3")]}.
        String[][] kinds = {{"location_ids", "locations", "locations"}, {"category_ids", "categories", "categories"},
                {"work_type_ids", "work_types", "work_types"}, {"industry_ids", "industries", "industries"}};
        for (String[] k : kinds) {
            JsonArray ids = new JsonArray();
            JsonArray items = new JsonArray();
            JsonElement given = b.get(k[0]);
            if (given != null && given.isJsonArray()) {
                for (JsonElement e : given.getAsJsonArray()) {
                    items.add(listings.lookup(k[2], e.getAsString()));
                    ids.add(e.getAsString());
                }
            }
            // Every kind is written even when it is not sent, so an update that leaves a kind out
            // empties it.
            alert.add(k[0], ids);
            alert.add(k[1], obj("data", items));
        }
        // Put under the same string key, so an update replaces the old object in place.
        a.alerts.put(alert.get("id").getAsString(), alert);
        return Reply.ok(obj("id", alert.get("id"), "title", title),
                old == null ? "Your job alert has been created" : "Your job alert has been updated");
    }

    Reply deleteAlert(Account a, String id) {
        // The removed alert is returned with status_id 3 and is no longer kept.
        JsonObject alert = a.alerts.remove(id);
        if (alert == null) {
            throw new Failure(404, "Job alert not found");
        }
        alert.addProperty("status_id", 3);
        return Reply.ok(alert, "You have unsubscribed from this job alert");
    }
}

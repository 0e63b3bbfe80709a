/*
 * Checks each profile section against the test server through AppRule. A test posts a list event
 * with one new item and awaits the saved event. It then reads the item back from a freshly fetched
 * profile, posts a group event holding that item, and fetches again to see the section empty.
 * Items are built from JSON strings with Gson. The CV test instead stages a file in Robolectric's
 * content resolver, uploads it, and deletes it by the id the profile store received.
 */
package africa.roam.jobs.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.jobs.AppRule;
import africa.roam.jobs.bus.event.AssociationsSaved;
import africa.roam.jobs.bus.event.CertificationsSaved;
import africa.roam.jobs.bus.event.CvDeleted;
import africa.roam.jobs.bus.event.CvUploaded;
import africa.roam.jobs.bus.event.ProfileRefreshNeeded;
import africa.roam.jobs.bus.event.SkillsAdded;
import africa.roam.jobs.bus.event.SkillsDeleted;
import africa.roam.jobs.bus.events.EducationSavedEvent;
import africa.roam.jobs.bus.events.ProfileChangedEvent;
import africa.roam.jobs.event.AssociationGroup;
import africa.roam.jobs.event.AssociationList2;
import africa.roam.jobs.event.AvatarLink;
import africa.roam.jobs.event.CertificationGroup;
import africa.roam.jobs.event.CertificationList2;
import africa.roam.jobs.event.EducationGroup;
import africa.roam.jobs.event.EducationList2;
import africa.roam.jobs.event.ExperienceGroup;
import africa.roam.jobs.event.ExperienceList2;
import africa.roam.jobs.event.Keyword;
import africa.roam.jobs.event.LanguageGroup;
import africa.roam.jobs.event.LanguageList2;
import africa.roam.jobs.event.PortfolioGroup;
import africa.roam.jobs.event.PortfolioList2;
import africa.roam.jobs.event.ProfileHolder;
import africa.roam.jobs.event.ExperiencesSaved;
import africa.roam.jobs.event.PortfoliosAdded;
import africa.roam.jobs.event.ProfileFetched;
import africa.roam.jobs.event.ProfileRefreshRequest;
import africa.roam.jobs.event.ProfileUpdated;
import africa.roam.jobs.event.CertificationsAdded;
import africa.roam.jobs.event.LanguagesAdded;
import africa.roam.jobs.event.LanguagesSaved;
import africa.roam.jobs.event.ExperiencesAdded;
import africa.roam.jobs.event.SkillList;
import africa.roam.jobs.event.SkillSet;
import africa.roam.jobs.event.bus.PortfolioSavedEvent;
import africa.roam.jobs.model.profile.Association;
import africa.roam.jobs.model.profile.Certification;
import africa.roam.jobs.model.profile.Education;
import africa.roam.jobs.model.profile.Experience;
import africa.roam.jobs.model.profile.Language;
import africa.roam.jobs.model.profile.Portfolio;
import africa.roam.jobs.model.profile.Profile;
import africa.roam.jobs.model.profile.Skill;

import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;

/**
 * The profile jobs: each section is added, read back with the profile and removed again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Before
    public void signUp() throws Exception {
        // Runs before every test, since every job here acts on a signed-in account.
        rule.signUp("amina@example.org", "secret1");
    }

    private Profile refreshed() throws Exception {
        // Each call posts a new refresh and waits for ProfileFetched before reading the store, so
        // the profile reflects every change answered before the call; the store alone may still
        // hold an earlier fetch.
        rule.post(new ProfileRefreshRequest());
        rule.await(ProfileFetched.class);
        return rule.profileStore().getProfile();
    }

    private static <T> T json(String json, Class<T> type) {
        // Gson's fromJson on a String parses leniently, which lets the tests write unquoted names
        // and single-quoted values; a new Gson per call shares nothing between parses.
        return new Gson().fromJson(json, type);
    }

    @Test
    public void profileDetailsAreSaved() throws Exception {
        // The profile is fetched first, so the ProfileHolder carries the current value of every
        // field and only headline differs.
        Profile profile = refreshed();
        profile.headline = "Accountant with five years in banking";
        rule.post(new ProfileHolder(profile));
        rule.await(ProfileUpdated.class);
        // A second refresh shows the headline was stored by the server and not only in the posted
        // object.
        assertEquals("Accountant with five years in banking", refreshed().headline);
    }

    @Test
    public void skillsAreAddedAndDeleted() throws Exception {
        // The skill goes in with id -1; the test reads it back from the refreshed profile to get
        // the id the profile holds, and the delete uses that id.
        rule.post(new SkillSet(Collections.singletonList(new Skill(-1, "Excel"))));
        rule.await(SkillsAdded.class);
        Skill skill = refreshed().skills.get(0);
        assertEquals("Excel", skill.title);

        // The title is left null, so the delete works from the id alone.
        rule.post(new SkillList(Collections.singletonList(new Skill(skill.id, null))));
        rule.await(SkillsDeleted.class);
        assertTrue(refreshed().skills.isEmpty());
    }

    @Test
    public void experienceIsAddedAndDeleted() throws Exception {
        // A fresh account has no experience, so after the refresh the single new item is at index
        // 0; the trailing true is passed with every list event here.
        rule.post(new ExperienceList2(Collections.singletonList(json("{id:-1,title:'Clerk',employer:'Savanna Bank'}", Experience.class)), true));
        rule.await(ExperiencesSaved.class);
        Experience experience = refreshed().experiences.data.get(0);
        assertEquals("Savanna Bank", experience.employer);

        // ExperienceGroup carries the refreshed item back for deletion and is answered by
        // ExperiencesAdded; the empty list after the next refresh shows it was removed.
        rule.post(new ExperienceGroup(Collections.singletonList(experience)));
        rule.await(ExperiencesAdded.class);
        assertTrue(refreshed().experiences.data.isEmpty());
    }

    @Test
    public void educationIsAddedAndDeleted() throws Exception {
        rule.post(new EducationList2(Collections.singletonList(json("{id:-1,qualification:'BCom',institution:'Nairobi University'}", Education.class)), true));
        // Education is answered by EducationSavedEvent, and its removal below by
        // ProfileChangedEvent, so the awaited types differ from the other sections.
        rule.await(EducationSavedEvent.class);
        Education education = refreshed().educations.data.get(0);

        rule.post(new EducationGroup(Collections.singletonList(education)));
        rule.await(ProfileChangedEvent.class);
        assertTrue(refreshed().educations.data.isEmpty());
    }

    @Test
    public void languagesAreAddedAndDeleted() throws Exception {
        // The language ids go in as strings, and the refreshed languageId must keep the value "2".
        rule.post(new LanguageList2(Collections.singletonList(json("{id:-1,language_id:'2',language_level_id:'3'}", Language.class)), true));
        rule.await(LanguagesSaved.class);
        Language language = refreshed().languages.data.get(0);
        assertEquals("2", language.languageId);

        rule.post(new LanguageGroup(Collections.singletonList(language)));
        rule.await(LanguagesAdded.class);
        assertTrue(refreshed().languages.data.isEmpty());
    }

    @Test
    public void certificationsAreAddedAndDeleted() throws Exception {
        rule.post(new CertificationList2(Collections.singletonList(json("{id:-1,title:'CPA',type:'certificate',year_received:'2015'}", Certification.class)), true));
        rule.await(CertificationsSaved.class);
        Certification certification = refreshed().certifications.data.get(0);

        rule.post(new CertificationGroup(Collections.singletonList(certification)));
        rule.await(CertificationsAdded.class);
        assertTrue(refreshed().certifications.data.isEmpty());
    }

    @Test
    public void portfoliosAreAddedAndDeleted() throws Exception {
        // The link must survive the round trip unchanged and is read back through getLink.
        rule.post(new PortfolioList2(Collections.singletonList(json("{id:-1,title:'Audit tool',link:'http://example.org/tool'}", Portfolio.class)), true));
        rule.await(PortfolioSavedEvent.class);
        Portfolio portfolio = refreshed().portfolios.data.get(0);
        assertEquals("http://example.org/tool", portfolio.getLink());

        rule.post(new PortfolioGroup(Collections.singletonList(portfolio)));
        rule.await(PortfoliosAdded.class);
        assertTrue(refreshed().portfolios.data.isEmpty());
    }

    @Test
    public void associationsAreAddedAndDeleted() throws Exception {
        rule.post(new AssociationList2(Collections.singletonList(json("{id:-1,association:'ICPAK',role:'Member'}", Association.class)), true));
        rule.await(AssociationsSaved.class);
        Association association = refreshed().associations.data.get(0);

        rule.post(new AssociationGroup(Collections.singletonList(association)));
        // Removing an association is answered by ProfileRefreshNeeded; the test still fetches the
        // profile itself to check the section.
        rule.await(ProfileRefreshNeeded.class);
        assertTrue(refreshed().associations.data.isEmpty());
    }

    @Test
    public void aCvIsUploadedAndDeleted() throws Exception {
        // The bytes begin like a PDF header, and their length is what the cursor below reports as
        // the file's size.
        byte[] file = "%PDF-1.4 curriculum vitae".getBytes("UTF-8");
        Uri uri = Uri.parse("content://documents/cv.pdf");
        // A query on the URI returns one row with the display name and the size, and opening the
        // URI yields the same bytes, so name, size and content agree.
        RoboCursor info = new RoboCursor();
        info.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE));
        info.setResults(new Object[][] {{"cv.pdf", (long) file.length}});
        shadowOf(rule.app.getContentResolver()).setCursor(uri, info);
        shadowOf(rule.app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file));

        // AvatarLink carries the title and the staged URI; after CvUploaded, the store's CV has
        // that title and an id.
        rule.post(new AvatarLink("My CV", uri));
        rule.await(CvUploaded.class);
        assertEquals("My CV", rule.profileStore().getCv().title);

        // Keyword carries the CV's id as a string; after CvDeleted, the store holds no CV and
        // getCv returns null.
        rule.post(new Keyword(String.valueOf(rule.profileStore().getCv().id)));
        rule.await(CvDeleted.class);
        assertNull(rule.profileStore().getCv());
    }
}

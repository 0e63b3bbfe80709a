/*
 * Empty base class for the document's Group subtypes, so one ProfileGroup reference can hold any
 * of them.
 */
package africa.roam.jobs.event;

public class ProfileGroup {

}

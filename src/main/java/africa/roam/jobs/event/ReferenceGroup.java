/*
 * Empty ProfileGroup subtype with no fields of its own; only its type distinguishes it.
 */
package africa.roam.jobs.event;

public class ReferenceGroup extends ProfileGroup {
}

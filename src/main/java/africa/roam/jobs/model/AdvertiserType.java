/*
 * Subtype of BaseApiObject that adds no fields or methods of its own.
 */
package africa.roam.jobs.model;

public class AdvertiserType extends BaseApiObject {
}

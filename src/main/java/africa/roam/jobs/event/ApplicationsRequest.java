/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package africa.roam.jobs.event;

public class ApplicationsRequest {
}

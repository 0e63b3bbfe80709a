/*
 * Salary entry that adds nothing to BaseApiObject and inherits all its members.
 */
package africa.roam.jobs.model;

public class Salary extends BaseApiObject {

}

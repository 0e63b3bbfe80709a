/*
 * Adds no fields; its constructors create an empty entry or set the inherited id and title.
 */
package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

public class Skill extends BaseApiObject {

    public Skill(){

    }

    public Skill(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

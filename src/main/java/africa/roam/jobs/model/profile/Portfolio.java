package africa.roam.jobs.model.profile;

import africa.roam.jobs.model.BaseApiObject;

/**
 * A portfolio entry: a titled link. Gson reads link; id and title come from BaseApiObject.
 */
public class Portfolio extends BaseApiObject {

    public String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

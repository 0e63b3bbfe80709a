package africa.roam.jobs.h;

/**
 * Host with a search bar whose hint the hosted form chooses.
 */
public interface HintListener {
    void setSearchHint(int hint);
}

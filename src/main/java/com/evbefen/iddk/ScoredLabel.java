package com.evbefen.iddk;

/**
 * Pairs a text label with a float score. The default is an empty label and a score of 0.
 */
public class ScoredLabel
{
    private String label;
    private float score;

    public ScoredLabel()
    {
        label = "";
        score = 0;
    }
    
    public ScoredLabel(String label, float score)
    {
        this.label = label;
        this.score = score;
    }
    
    public String getLabel()
    {
        return label;
    }

    public void setScore(float score)
    {
        this.score = score;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public float getScore()
    {
        return score;
    }

    public void resetLabel(String label)
    {
        // Does the same as setLabel: it replaces the label and leaves the score as it is.
        this.label = label;
    }
}

/*
 * Holds module settings: a CommStandard object plus enabled, level, debug and verbose flags. The
 * int-based constructors build a new CommStandard, and the constructor taking a CommStandard
 * stores that object itself. setStandard(int), configure and configureAll change the current
 * CommStandard in place, while setStandard(CommStandard) replaces it. The three-argument paths
 * always reset debug and verbose to false.
 */
package com.evbefen.iddk;

public class ModuleConfig
{
    private CommStandard standard;
    private boolean enabled;
    private int level;
    private boolean debug;
    private boolean verbose;

    public ModuleConfig()
    {
        enabled = false;
        level = 0;
        // The default CommStandard is USB.
        standard = new CommStandard();
        debug = false;
        verbose = false;
    }

    public ModuleConfig(int value, boolean enabled, int level)
    {
        // An invalid code is only printed inside CommStandard, so construction still succeeds with
        // whatever value CommStandard kept.
        standard = new CommStandard(value);
        this.enabled = enabled;
        this.level = level;
        debug = false;
        verbose = false;
    }

    public ModuleConfig(int value, boolean enabled, int level, boolean debug, boolean verbose)
    {
        standard = new CommStandard(value);
        this.enabled = enabled;
        this.level = level;
        this.debug = debug;
        this.verbose = verbose;
    }

    public ModuleConfig(CommStandard standard, boolean enabled, int level)
    {
        // Stores the caller's object, not a copy. Later setStandard(int) or configure calls change
        // that same object for everyone who holds it.
        this.standard = standard;
        this.enabled = enabled;
        this.level = level;
        debug = false;
        verbose = false;
    }

    public CommStandard getStandard()
    {
        return standard;
    }

    public void setStandard(int value)
    {
        // Changes the existing CommStandard in place rather than creating a new one, and goes
        // through its check of the code.
        standard.setValue(value);
    }

    /**
     * Unlike configureAll, this turns debug and verbose off even if they were on.
     */
    public void configure(int value, boolean enabled, int level)
    {
        standard.setValue(value);
        this.enabled = enabled;
        this.level = level;
        debug = false;
        verbose = false;
    }

    public void configureAll(int value, boolean enabled, int level, boolean debug, boolean verbose)
    {
        standard.setValue(value);
        this.enabled = enabled;
        this.level = level;
        this.debug = debug;
        this.verbose = verbose;
    }

    public void setStandard(CommStandard standard)
    {
        // Replaces the reference, so later in-place changes go to this new object and no longer to
        // the old one.
        this.standard = standard;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public int getLevel()
    {
        return level;
    }

    public void setVerbose(boolean verbose)
    {
        this.verbose = verbose;
    }

    public boolean isDebug()
    {
        return debug;
    }

    public boolean isVerbose()
    {
        return verbose;
    }
}

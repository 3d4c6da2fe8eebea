/*
 * Carries two AstrolabePersonInfo values, first and second, set by the constructor. Nothing checks
 * them, so either may be null, and the public fields can be reassigned after creation.
 */
package com.dormelin.ixdarix.event;

import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;

public class AskQuestionsEvent {

    public AstrolabePersonInfo firstPerson;
    public AstrolabePersonInfo secondPerson;

    public AskQuestionsEvent(AstrolabePersonInfo firstPerson, AstrolabePersonInfo secondPerson) {
        this.firstPerson = firstPerson;
        this.secondPerson = secondPerson;
    }

    public AstrolabePersonInfo getFirstPerson() {
        return firstPerson;
    }

    public AstrolabePersonInfo getSecondPerson() {
        return secondPerson;
    }
}

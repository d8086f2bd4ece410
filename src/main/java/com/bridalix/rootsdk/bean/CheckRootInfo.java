/*
 * Holds the results of a device root check as mutable state: five flags, two strings and seven
 * string lists. Every field is public and also has a getter and setter, so callers may use either.
 * The list setters store the caller's list itself, and the list getters hand back the live list,
 * so changes made through either side show up in this object. toString prints every field for
 * logging.
 */
package com.bridalix.rootsdk.bean;

import java.util.ArrayList;
import java.util.List;

public class CheckRootInfo {
    /**
     * Flags default to false and strings to "", so a new instance reports that nothing was found.
     */
    public boolean isRooted=false;
    public boolean isExistSU=false;
    public boolean isExistBusyBox=false;
    public boolean isSelinuxFlagInEnabled=false;
    public boolean isTestKey=false;
    public String selinux="";
    public String testKeyValues="";
    /**
     * Each list starts as its own empty ArrayList. Callers can add to it at once without a null
     * check, unless a setter has since been passed null.
     */
    public List<String> knownRootAppsPackages=new ArrayList<String>();
    public List<String> dangerousAppsPackages=new ArrayList<String>();
    public List<String> rootCloakingPackages=new ArrayList<String>();
    public List<String> suPaths=new ArrayList<String>();
    public List<String> busyBoxPaths=new ArrayList<String>();
    public List<String> thatShouldNotBeWrtiable=new ArrayList<String>();
    public List<String> dangerousProps=new ArrayList<String>();

    public boolean isSelinuxFlagInEnabled() {
        return isSelinuxFlagInEnabled;
    }

    public void setSelinuxFlagInEnabled(boolean selinuxFlagInEnabled) {
        isSelinuxFlagInEnabled = selinuxFlagInEnabled;
    }

    public String getSelinux() {
        return selinux;
    }

    public void setSelinux(String selinux) {
        this.selinux = selinux;
    }

    public boolean isTestKey() {
        return isTestKey;
    }

    public void setTestKey(boolean testKey) {
        isTestKey = testKey;
    }

    /**
     * This getter reads the testKeyValues field, which is the same field that setTestKeyValues
     * writes.
     */
    public String getTestKeys() {
        return testKeyValues;
    }

    public void setTestKeyValues(String testKeys) {
        this.testKeyValues = testKeys;
    }

    public List<String> getDangerousProps() {
        return dangerousProps;
    }

    /**
     * The given list is stored as it is, not copied. Later edits by the caller change this object,
     * and passing null leaves the field null.
     */
    public void setDangerousProps(List<String> dangerousProps) {
        this.dangerousProps = dangerousProps;
    }

    public boolean isRooted() {
        return isRooted;
    }

    public void setRooted(boolean rooted) {
        isRooted = rooted;
    }

    public boolean isExistSU() {
        return isExistSU;
    }

    public void setExistSU(boolean existSU) {
        isExistSU = existSU;
    }

    public boolean isExistBusyBox() {
        return isExistBusyBox;
    }

    public void setExistBusyBox(boolean existBusyBox) {
        isExistBusyBox = existBusyBox;
    }

    /**
     * This returns the same list the object holds, so adding to or clearing the result changes
     * this instance.
     */
    public List<String> getKnownRootAppsPackages() {
        return knownRootAppsPackages;
    }

    public void setKnownRootAppsPackages(List<String> knownRootAppsPackages) {
        this.knownRootAppsPackages = knownRootAppsPackages;
    }

    public List<String> getDangerousAppsPackages() {
        return dangerousAppsPackages;
    }

    public void setDangerousAppsPackages(List<String> dangerousAppsPackages) {
        this.dangerousAppsPackages = dangerousAppsPackages;
    }

    public List<String> getRootCloakingPackages() {
        return rootCloakingPackages;
    }

    public void setRootCloakingPackages(List<String> rootCloakingPackages) {
        this.rootCloakingPackages = rootCloakingPackages;
    }

    public List<String> getSuPaths() {
        return suPaths;
    }

    public void setSuPaths(List<String> suPaths) {
        this.suPaths = suPaths;
    }

    public List<String> getBusyBoxPaths() {
        return busyBoxPaths;
    }

    public void setBusyBoxPaths(List<String> busyBoxPaths) {
        this.busyBoxPaths = busyBoxPaths;
    }

    /**
     * The getter and setter below keep the field's spelling as it stands. A rename has to change
     * all three names together.
     */
    public List<String> getThatShouldNotBeWrtiable() {
        return thatShouldNotBeWrtiable;
    }

    public void setThatShouldNotBeWrtiable(List<String> thatShouldNotBeWrtiable) {
        this.thatShouldNotBeWrtiable = thatShouldNotBeWrtiable;
    }

    @Override
    public String toString() {
        // The string is built by concatenation, so each list prints through its own toString, for
        // example [a, b], and a null field prints as null.
        return "PhoneRootBean{" +
                "isRooted=" + isRooted +
                ", isExistSU=" + isExistSU +
                ", isExistBusyBox=" + isExistBusyBox +
                ", isSelinuxFlagInEnabled=" + isSelinuxFlagInEnabled +
                ", isTestKey=" + isTestKey +
                ", selinux='" + selinux + '\'' +
                ", testKeyValues='" + testKeyValues + '\'' +
                ", knownRootAppsPackages=" + knownRootAppsPackages +
                ", dangerousAppsPackages=" + dangerousAppsPackages +
                ", rootCloakingPackages=" + rootCloakingPackages +
                ", suPaths=" + suPaths +
                ", busyBoxPaths=" + busyBoxPaths +
                ", thatShouldNotBeWrtiable=" + thatShouldNotBeWrtiable +
                ", dangerousProps=" + dangerousProps +
                '}';
    }
}

/*
 * Defines a set of label constants for league divisions and conferences plus a few special
 * selections. Each instance holds conference, division, market, id, name and csId strings and
 * three boolean flags. The class itself never compares or applies the constants. It only stores
 * whatever values callers assign, with no checks between the fields.
 */
package com.talvira.models.scores;

public class ScoresTeamFilter {

  /**
   * Values are the exact display strings, so equality checks against them are sensitive to case
   * and spacing; for example, "NFC North" does not match "NFC NORTH".
   */
  public static final String INDEPENDANTS = "Independants";
  public static final String EASTERN = "Eastern";
  public static final String WESTERN = "Western";
  public static final String NFCNORTH = "NFC North";
  public static final String NFCSouth = "NFC South";
  public static final String NFCEAST = "NFC East";
  public static final String NFCWEST = "NFC West";
  public static final String AFCNORTH = "AFC North";
  public static final String AFCSOUTH = "AFC South";
  public static final String AFCEAST = "AFC East";
  public static final String AFCWEST = "AFC West";
  public final static String ALEAST = "AL East";
  public final static String ALCENTRAL = "AL Central";
  public final static String ALWEST = "AL West";
  public final static String NLEAST = "NL East";
  public final static String NLCENTRAL = "NL Central";
  public final static String NLWEST = "NL West";
  public final static String ACC = "ACC";
  public final static String BIG12 = "Big 12";
  public final static String BIGTEN = "Big Ten";
  public final static String PAC12 = "Pac-12";
  public final static String SEC = "SEC";
  public final static String BIGEAST = "Big East";
  public final static String AMERICANATHLETIC = "American Athletic";
  public final static String FBSINDEPENDANTS = "FBS Independents";
  public final static String CONFERENCEUSA = "Conference USA";
  public final static String MIDAMERICAN = "Mid-American";
  public final static String MOUNTAINWEST = "Mountain West";
  public final static String SUNBELT = "Sun Belt";
  /**
   * From here through ALLFCS the values are not conference names. TOP25, ALLFBS and ALLFCS hold
   * lowercase hyphenated keys rather than display-style labels, so match them exactly as written.
   */
  public final static String ALL = "ALL";
  public final static String TOP25 = "top-25";
  public final static String MYTEAMS = "My Teams";
  public final static String ALLFBS = "all-fcs";
  public final static String ALLFCS = "all-fbs";
  /**
   * Constant names use mixed spellings and capitalization, such as NFCSouth beside NFCNORTH, so
   * refer to each one exactly as declared.
   */
  public final static String NORTHEAST = "Northeast";
  public final static String BIGSKY = "Big Sky";
  public final static String BIGSOUTH = "Big South";
  public final static String BIGWEST = "Big West";
  public final static String OHIOVALLEY = "Ohio Valley";
  public final static String SWAC = "SWAC";
  public final static String MEAC = "MEAC";
  public final static String SOUTHLAND = "Southland";
  public final static String WAC = "WAC";
  public final static String PIONEER = "Pioneer";
  public final static String PATRIOT = "Patriot";
  public final static String SOUTHERN = "Southern";
  public final static String CAA = "CAA";
  public final static String ATLANTIC10 = "Atlantic 10";
  public final static String COLONIAL = "Colonial";
  public final static String SUMMIT = "Summit";
  public final static String HORIZON = "Horizon";
  public final static String IVY = "Ivy";
  public final static String MISSOURIVALLEY = "Missouri Valley";
  public static final String MAAC = "MAAC";
  public static final String ATLANTICSUN = "Atlantic Sun";
  public static final String WESTCOAT = "West Coast";
  public static final String FCSINDEPENDANTS = "FCS Independents";
    public static final String AMERICAEAST = "America East";

  /**
   * All three flags start false and are independent, so setting one does not clear the others.
   */
  private boolean allFbs = false;
  private boolean allfcs = false;
  private boolean myTeams = false;
  /**
   * The string fields have no initializer and stay null until set.
   */
  private String conference;
  private String division;
  private String market;
  private String id;
  private String name;
  private String csId;

  public boolean isMyTeams() {
    return myTeams;
  }

  public void setMyTeams(boolean myTeams) {
    this.myTeams = myTeams;
  }

  public void setConference(String conference) {
    this.conference = conference;
  }

  public void setDivision(String division) {
    this.division = division;
  }

  public String getConference() {
    return this.conference;
  }

  public String getDivision() {
    return this.division;
  }

  public String getMarket() {
    return market;
  }

  public void setMarket(String market) {
    this.market = market;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isAllFbs() {
    return this.allFbs;
  }

  public void setAllFbs(boolean allFbs) {
    this.allFbs = allFbs;
  }

  /**
   * The FCS flag's getter is spelled isAllfcs while its setter is setAllFcs, so searches for its
   * usages must cover both spellings.
   */
  public boolean isAllfcs() {
    return this.allfcs;
  }

  public void setAllFcs(boolean allfcs) {
    this.allfcs = allfcs;
  }

  public String getCsId() {
    return csId;
  }

  public void setCsId(String csId) {
    this.csId = csId;
  }
}

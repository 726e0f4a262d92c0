package com.talvira.models.onboarding;

/**
 * Plain holder of team fields, all Strings, with no annotations. The exact field names, capital
 * letters included, are what any name-based mapping sees, so renaming one changes its key.
 */
public class TeamModelForLocalJson {
	private String SiteID;
	private String Parent;
	private String SubParent;
	private String City;
	private String Mascot;
	private String Abb1;
	private String Abb2;

	/**
	 * @return The SiteID
	 */
	public String getSiteID() {
		return SiteID;
	}

	/**
	 * @param value The SiteID
	 */
	public void setSiteID(String value) {
		// Setters store the value unchanged. Null and empty strings are accepted.
		this.SiteID = value;
	}

	/**
	 * @return The Parent
	 */
	public String getParent() {
		return Parent;
	}

	/**
	 * @param value The Parent
	 */
	public void setParent(String value) {
		this.Parent = value;
	}

	/**
	 * @return The SubParent
	 */
	public String getSubParent() {
		return SubParent;
	}

	/**
	 * @param value The SubParent
	 */
	public void setSubParent(String value) {
		this.SubParent = value;
	}

	/**
	 * @return The City
	 */
	public String getCity() {
		return City;
	}

	/**
	 * @param value The City
	 */
	public void setCity(String value) {
		this.City = value;
	}

	/**
	 * @return The Mascot
	 */
	public String getMascot() {
		return Mascot;
	}

	/**
	 * @param value The Mascot
	 */
	public void setMascot(String value) {
		this.Mascot = value;
	}

	/**
	 * @return The Abb1
	 */
	public String getAbb1() {
		return Abb1;
	}

	/**
	 * @param value The Abb1
	 */
	public void setAbb1(String value) {
		this.Abb1 = value;
	}

	/**
	 * @return The Abb2
	 */
	public String getAbb2() {
		return Abb2;
	}

	/**
	 * @param value The Abb2
	 */
	public void setAbb2(String value) {
		this.Abb2 = value;
	}

}

/*
 * Wraps one Division that is set at construction and returned unchanged by getDivision.
 */
package com.talvira.bus.events.scores;

import com.talvira.models.scores.Division;

public class DivisionHolder {
  private Division division;

  public DivisionHolder(Division division) {
    this.division = division;
  }

  public Division getDivision() {
    return division;
  }
}

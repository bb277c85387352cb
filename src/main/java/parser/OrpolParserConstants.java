/*
 * Numbers each token kind the ORPOL parser can meet, from punctuation and policy keywords to
 * strings and names, and the lexer's two states, with tokenImage giving printable text for each
 * kind by its number.
 */
package parser;

public interface OrpolParserConstants {

  int EOF = 0;
  /**
   * Kinds 1 to 7 have no named constant and appear only in tokenImage, so the named kinds start at
   * 8.
   */
  int SEMICOLON = 8;
  int LPARENTHESIS = 9;
  int RPARENTHESIS = 10;
  int LBRACE = 11;
  int RBRACE = 12;
  int COMMA = 13;
  int POLICY = 14;
  int ORGANIZATION = 15;
  int ROLE = 16;
  int ACTIVITY = 17;
  int VIEW = 18;
  int SUB_ORG = 19;
  int SUB_ROLE = 20;
  int SUB_ACTIVITY = 21;
  int SUB_VIEW = 22;
  int CONTEXT = 23;
  int CONTEXT_DEF = 24;
  int PERMISSION = 25;
  int PROHIBITION = 26;
  int OBLIGATION = 27;
  int ROLE_DEF = 28;
  int ACTIVITY_DEF = 29;
  int VIEW_DEF = 30;
  int ENTITY_DEF = 31;
  int SEPARATED_ROLES = 32;
  int SEPARATED_ACTIVITIES = 33;
  int SEPARATED_VIEWS = 34;
  int SEPARATED_CONTEXTS = 35;
  int RULE_ORDER = 36;
  /**
   * Kinds 37 to 40 are matched by patterns rather than fixed words, so tokenImage shows them in
   * angle brackets.
   */
  int STRING = 37;
  int NAME = 38;
  int LETTER = 39;
  int PART_LETTER = 40;

  /**
   * These are lexical states, numbered apart from token kinds, so DEFAULT sharing 0 with EOF is no
   * clash.
   */
  int DEFAULT = 0;
  int IN_LINE_COMMENT = 1;

  /**
   * Indexed by token kind, so entry i is the text for kind i; for example, tokenImage[SEMICOLON]
   * is tokenImage[8], the quoted semicolon.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "\"//\"",
    "\"\\n\"",
    "<token of kind 7>",
    "\";\"",
    "\"(\"",
    "\")\"",
    "\"{\"",
    "\"}\"",
    "\",\"",
    "\"policy\"",
    "\"organization\"",
    "\"role\"",
    "\"activity\"",
    "\"view\"",
    "\"subOrganizationOf\"",
    "\"subRoleOf\"",
    "\"subActivityOf\"",
    "\"subViewOf\"",
    "\"context\"",
    "\"contextDefinition\"",
    "\"permission\"",
    "\"prohibition\"",
    "\"obligation\"",
    "\"roleDefinition\"",
    "\"activityDefinition\"",
    "\"viewDefinition\"",
    "\"entityDefinition\"",
    "\"separatedRoles\"",
    "\"separatedActivities\"",
    "\"separatedViews\"",
    "\"separatedContexts\"",
    "\"rulePriority\"",
    "<STRING>",
    "<NAME>",
    "<LETTER>",
    "<PART_LETTER>",
  };

}

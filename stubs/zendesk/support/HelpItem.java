// Stand-in for the Zendesk Support SDK's HelpItem (only named as a type by zendesk/support/guide).
package zendesk.support;

public class HelpItem {
}

// Stand-in for the Zendesk Support SDK's HelpCenterSettings (only named as a type by zendesk/support/guide).
package zendesk.support;

public class HelpCenterSettings {
}

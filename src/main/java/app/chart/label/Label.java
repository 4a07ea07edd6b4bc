/*
 * Concrete label that adds nothing to AbstractLabel and is built with its no-argument constructor.
 */
package app.chart.label;

public class Label extends AbstractLabel {

}

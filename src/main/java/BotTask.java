public final class BotTask extends Task2 {
      private int scanChannel;

      public BotTask(int bossNode) {
            super.reset();
            this.node = bossNode;
            this.fill = constants[0];
            this.failCount = constants[1];
      }

      public final void tick() {
            if(Task2.isDead()) {
                  boolean stayIdle;
                  if(!Unit2.pausedFlag) {
                        stayIdle = true;
                  } else if(MapState.currentNode != this.node || MapState.channel != this.fill) {
                        stayIdle = false;
                  } else {
                        stayIdle = true;

                        for(int index = constants[1]; index < World.items.size(); ++index) {
                              Item item;
                              if((item = (Item)World.items.elementAt(index)).linked != null && item.linked.health > 0) {
                                    stayIdle = false;
                                    break;
                              }
                        }

                        if(stayIdle) {
                              // only the first linked entry decides
                              for(int index = constants[1]; index < World.items.size(); ++index) {
                                    Item item;
                                    if((item = (Item)World.items.elementAt(index)).linked != null) {
                                          stayIdle = item.label.equals(Unit2.getInstance().label);
                                          break;
                                    }
                              }
                        }
                  }

                  if(!stayIdle) {
                        Task2.revive(true);
                  }

            } else {
                  Unit2 player = Unit2.getInstance();
                  boolean isLeader;
                  if(TimerSettingsForm.leaderName != null && !player.label.equals(TimerSettingsForm.leaderName)) {
                        isLeader = false;
                  } else {
                        isLeader = true;
                  }

                  if(this.fill == constants[0]) {
                        if(this.node != MapState.currentNode) {
                              this.travel(this.node, constants[0], constants[29], constants[29]);
                              return;
                        }

                        if(isLeader) {
                              this.scanChannel = (this.scanChannel - 1) % constants[28];
                              if(this.scanChannel < constants[19]) {
                                    this.scanChannel = constants[30];
                              }

                              Task2.changeChannel(this.scanChannel);

                              for(int index = constants[1]; index < World.actors.size(); ++index) {
                                    Actor2 actor;
                                    if((actor = (Actor2)World.actors.elementAt(index)).animated && actor.count > 0 && actor.state != 0) {
                                          Connection.getInstance().sendMessage(TextCodec.decodeHexXor("") + this.node);
                                          Connection.getInstance().sendMessage(TextCodec.decodeHexXor("") + (this.fill = MapState.channel));
                                          break;
                                    }
                              }

                              if(this.scanChannel == constants[19]) {
                                    ++this.failCount;
                                    if(this.failCount == constants[12]) {
                                          Connection.getInstance().sendMessage(TextCodec.decodeHexXor(""));
                                          Client.finish();
                                    }
                              }

                        }
                  } else if(this.node == MapState.currentNode && this.fill == MapState.channel) {
                        this.fight();
                        pickUpNearby();
                        if(player.magic < player.maxMagic * Unit2.magicItemPercent / constants[11]) {
                              player.useItemOfMode(constants[4]);
                        }

                        if(player.health < player.maxHealth * Unit2.healthItemPercent / constants[11]) {
                              int nowSeconds = (int)(System.currentTimeMillis() / 1000L);

                              for(int index = constants[1]; index < player.effects.size(); ++index) {
                                    TileRef entry;
                                    if((entry = (TileRef)player.effects.elementAt(index)).effectType.flags == constants[31] && entry.duration - (nowSeconds - entry.startTime) >= constants[12]) {
                                          return;
                                    }
                              }

                              Unit2.getInstance().useItemOfMode(constants[3]);
                        }
                  } else {
                        this.travel(this.node, this.fill, this.x, this.y);
                  }
            }
      }

      public final String toString() {
            return TextCodec.decodeHexXor("");
      }

      protected final boolean hasLootNearby() {
            Unit2 player = Unit2.getInstance();

            for(int index = constants[1]; index < World.spriteList.size(); ++index) {
                  Sprite2 sprite;
                  if(isWorthPickingUp((sprite = (Sprite2)World.spriteList.elementAt(index)).item) && GameMath.distance(player.posX, player.posY, sprite.posX, sprite.posY) <= constants[11] && (Unit2.getCurrentPhase() > constants[12] || sprite.item.visible && Unit2.isKnownId(sprite.item.id))) {
                        return constants[7] != 0;
                  }
            }

            return constants[1] != 0;
      }

      private static void pickUpNearby() {
            Unit2 player = Unit2.getInstance();

            for(int index = constants[1]; index < World.spriteList.size(); ++index) {
                  Sprite2 sprite;
                  if(isWorthPickingUp((sprite = (Sprite2)World.spriteList.elementAt(index)).item) && GameMath.distance(player.posX, player.posY, sprite.posX, sprite.posY) <= constants[11] && (Unit2.getCurrentPhase() > constants[12] || sprite.item.visible && Unit2.isKnownId(sprite.item.id))) {
                        Connection.getInstance().pickUp(sprite.kind);
                        Task2.sleep(50L);
                  }
            }

      }

      private void fight() {
            Unit2 player = Unit2.getInstance();
            if(!Task2.isDead()) {
                  Actor2 target = player.chosenMonster;
                  Unit2 hovered = player.hoverEntity;
                  if(BotConfig.fightPlayers && (hovered == null || BotConfig.isExcluded(hovered.label) || !Task2.canAttack(player, hovered))) {
                        hovered = Task2.findTarget(player);
                  }

                  if(target == null || !target.animated || System.currentTimeMillis() - this.lastTargetTime > 60000L) {
                        SyncVector actors = World.actors;
                        Actor2 found = null;

                        for(int index = constants[1]; index < actors.size(); ++index) {
                              Actor2 candidate;
                              if((candidate = (Actor2)actors.elementAt(index)) != null && candidate.animated && candidate.kind != constants[13] && candidate.count > 0 && candidate.state != 0 && candidate.state != constants[7]) {
                                    found = candidate;
                                    break;
                              }
                        }

                        target = found;
                        // nothing to fight for too long: give up
                        if(found == null && (System.currentTimeMillis() - this.lastTargetTime > 60000L || System.currentTimeMillis() - this.lastTargetTime > 10000L && !this.hasLootNearby())) {
                              Client.finish();
                              return;
                        }

                        this.moveToward(target);
                  }

                  if(World.items.size() > 0 && player.stats.characterClass == constants[6] && player.health > 0) {
                        for(int index = constants[1]; index < player.skills.size(); ++index) {
                              TimedEffect2 skill;
                              if((skill = (TimedEffect2)player.skills.elementAt(index)) != null && skill.definition.category == constants[14]) {
                                    if(!skill.isActive()) {
                                          for(int itemIndex = constants[1]; itemIndex < World.items.size(); ++itemIndex) {
                                                Item item;
                                                Unit2 linked;
                                                if((item = (Item)World.items.elementAt(itemIndex)).key != player.priority && item.linked != null && item.linked.health <= 0) {
                                                      if(Math.abs(player.posX - (linked = item.linked).posX) > constants[15] || Math.abs(player.posY - linked.posY) > constants[15]) {
                                                            Unit2.moveToPosition(linked.posX, linked.posY);
                                                      }

                                                      Task2.sleep(500L);
                                                      Connection.getInstance().raiseMember(item.key);
                                                      skill.startTime = System.currentTimeMillis();
                                                      skill.visible = true;
                                                      player.showEffect(World.skillEffects[skill.definition.code], constants[1]);
                                                      Task2.sleep(1000L);
                                                      return;
                                                }
                                          }
                                    }
                                    break;
                              }
                        }
                  }

                  if(Task2.pendingEffect != null) {
                        TimedEffect2 effect = Task2.pendingEffect;
                        if(effect.isActive() && Unit2.cannonReady) {
                              for(int index = constants[1]; index < player.skills.size(); ++index) {
                                    TimedEffect2 candidate;
                                    if((candidate = (TimedEffect2)player.skills.elementAt(index)) != null && System.currentTimeMillis() - candidate.startTime >= candidate.duration - 300L) {
                                          if(candidate.definition.category == constants[12]) {
                                                if((player.ready == null && Unit2.useShadows || candidate.definition.code < constants[16] || candidate.definition.code > constants[17]) && (Unit2.useGlow || candidate.definition.code != constants[18]) && (candidate.definition.code != constants[19] || player.health < player.maxHealth * Unit2.healthItemPercent / constants[11] && player.showsIcon) && (candidate.definition.code != constants[6] || player.showsIcon)) {
                                                      int nowSeconds = (int)(System.currentTimeMillis() / 1000L);

                                                      // skip when the matching effect still has time left
                                                      for(int effectIndex = constants[1]; effectIndex < player.effects.size(); ++effectIndex) {
                                                            TileRef entry;
                                                            if((entry = (TileRef)player.effects.elementAt(effectIndex)) != null && (entry.effectType.id == candidate.definition.effect || candidate.definition.code == constants[20] && entry.effectType.group == constants[21]) && entry.duration - (nowSeconds - entry.startTime) >= constants[12]) {
                                                                  candidate = null;
                                                                  break;
                                                            }
                                                      }
                                                } else {
                                                      candidate = null;
                                                }
                                          } else if(candidate.definition.category == constants[22] && target != null && target.shield == 0 && target.count > target.maxCount / constants[12]) {
                                                if(candidate.definition.code == constants[14] && (!Unit2.conserveHealth || player.health >= player.maxHealth * Unit2.healthItemPercent / constants[11])) {
                                                      candidate = null;
                                                }
                                          } else if(candidate.definition.code != constants[21] && candidate.definition.code != constants[3] && candidate.definition.code != constants[23] && candidate.definition.code != constants[24] && candidate.definition.code != constants[25] || target == null || target.shield == 0 && target.count < target.maxCount / constants[12] || (candidate.definition.code == constants[21] || candidate.definition.code == constants[3]) && target.slowApplied || (candidate.definition.code == constants[23] || candidate.definition.code == constants[24]) && !target.debuffable || candidate.definition.code == constants[25] && !target.markable) {
                                                candidate = null;
                                          }

                                          if(candidate != null) {
                                                effect = candidate;
                                                Task2.sleep(500L);
                                                break;
                                          }
                                    }
                              }
                        }

                        Connection.getInstance().selectSkill(effect.definition.code);
                        if(effect.definition.category == constants[12]) {
                              Connection.getInstance().useSkillOnSelf();
                        } else if(BotConfig.fightPlayers && hovered != null && !Task2.isDead(hovered) && Task2.canAttack(player, hovered)) {
                              int rangeX = effect.width;
                              int rangeY = effect.height;
                              Task2.selectedActors.removeAllElements();
                              Task2.selectedUnits.removeAllElements();
                              Task2.selectedUnits.addElement(hovered);

                              int index;
                              Unit2 unit;
                              for(index = constants[1]; index < World.units.size() && Task2.selectedActors.size() + Task2.selectedUnits.size() < effect.offsetX; ++index) {
                                    if((unit = (Unit2)World.units.elementAt(index)).health > 0 && unit.phase != constants[26] && unit.phase != constants[27] && unit.phase != constants[19] && !unit.equals(hovered) && (unit.team == constants[22] || player.team == constants[22] || unit.team == constants[7] && player.team == constants[7] || player.groupId >= 0 && player.groupId == unit.priority || player.enemyGroupId >= 0 && player.enemyGroupId == unit.priority || unit.groupId == player.priority) && !BotConfig.isExcluded(unit.label) && hovered.posX - rangeX <= unit.posX && unit.posX <= hovered.posX + rangeX && hovered.posY - rangeY <= unit.posY && unit.posY <= hovered.posY + rangeY) {
                                          Task2.selectedUnits.addElement(unit);
                                    }
                              }

                              for(index = constants[1]; index < World.actors.size() && Task2.selectedActors.size() + Task2.selectedUnits.size() < effect.offsetX; ++index) {
                                    Actor2 actor;
                                    if((actor = (Actor2)World.actors.elementAt(index)).state != 0 && actor.state != constants[7] && actor.animated && hovered.posX - rangeX <= actor.posX && actor.posX <= hovered.posX + rangeX && hovered.posY - rangeY <= actor.posY && actor.posY <= hovered.posY + rangeY) {
                                          Task2.selectedActors.addElement(actor);
                                    }
                              }

                              Connection.getInstance().sendSelection(Task2.selectedActors, Task2.selectedUnits, constants[12]);
                        } else {
                              if(target == null || !target.animated || target.state == 0 || target.count <= 0) {
                                    return;
                              }

                              if((effect.definition.category == constants[7] || effect.definition.category == constants[22]) && (GameMath.abs(player.posX - target.posX) > effect.width + constants[28] || GameMath.abs(player.posY - target.posY) > effect.height + constants[28])) {
                                    this.moveToward(target);
                              }

                              int rangeX = effect.width;
                              int rangeY = effect.height;
                              Task2.selectedActors.removeAllElements();
                              Task2.selectedUnits.removeAllElements();
                              Task2.selectedActors.addElement(target);

                              int index;
                              Actor2 actor;
                              for(index = constants[1]; index < World.actors.size() && Task2.selectedActors.size() + Task2.selectedUnits.size() < effect.offsetX; ++index) {
                                    if((actor = (Actor2)World.actors.elementAt(index)).state != 0 && actor.state != constants[7] && !actor.equals(target) && actor.animated && target.posX - constants[11] <= actor.posX && actor.posX <= target.posX + constants[11] && target.posY - constants[15] <= actor.posY && actor.posY <= target.posY + constants[15]) {
                                          Task2.selectedActors.addElement(actor);
                                    }
                              }

                              Unit2 unit;
                              for(index = constants[1]; index < World.units.size() && Task2.selectedActors.size() + Task2.selectedUnits.size() < effect.offsetX; ++index) {
                                    if((unit = (Unit2)World.units.elementAt(index)).health > 0 && unit.phase != constants[26] && unit.phase != constants[27] && unit.phase != constants[19] && (unit.team == constants[22] || player.team == constants[22] || unit.team == constants[7] && player.team == constants[7] || player.groupId >= 0 && player.groupId == unit.priority || player.enemyGroupId >= 0 && player.enemyGroupId == unit.priority || unit.groupId == player.priority) && !BotConfig.isExcluded(unit.label) && target.posX - rangeX <= unit.posX && unit.posX <= target.posX + rangeX && target.posY - rangeY <= unit.posY && unit.posY <= target.posY + rangeY) {
                                          Task2.selectedUnits.addElement(unit);
                                    }
                              }

                              Connection.getInstance().sendSelection(Task2.selectedActors, Task2.selectedUnits, constants[7]);
                        }

                        if(System.currentTimeMillis() - effect.startTime >= effect.duration) {
                              effect.startTime = System.currentTimeMillis();
                              effect.visible = true;
                              if(!BotConfig.muteEffects) {
                                    player.showEffect(World.skillEffects[effect.definition.code], constants[1]);
                              }
                        }

                        this.lastTargetTime = System.currentTimeMillis();
                        if(effect.definition.code == constants[19]) {
                              Task2.sleep(2000L);
                        }
                  }
            }
      }

      private static boolean isWorthPickingUp(ItemRecord item) {
            if(item.mode == constants[2]) {
                  return constants[1] != 0;
            } else if(item.mode != constants[3] && item.mode != constants[4]) {
                  if(item.mode == constants[5]) {
                        return item.slot >= constants[6]?(constants[7] != 0):(constants[1] != 0);
                  } else if(item.isActive()) {
                        return item.slot >= constants[8]?(constants[7] != 0):(constants[1] != 0);
                  } else if(item.isSelectable()) {
                        return constants[1] != 0;
                  } else if(item.mode == constants[9]) {
                        if(item.id == constants[10] || item.label.startsWith(TextCodec.decodeHexXor("")) || item.label.startsWith(TextCodec.decodeHexXor(""))) {
                              return constants[1] != 0;
                        } else if(item.name.startsWith(TextCodec.decodeHexXor(""))) {
                              return item.slot == constants[11]?(constants[7] != 0):(constants[1] != 0);
                        } else {
                              return constants[7] != 0;
                        }
                  } else {
                        return constants[7] != 0;
                  }
            } else {
                  return constants[1] != 0;
            }
      }

      // numeric values used throughout this task
      private static void initConstants() {
            constants = new int[32];
            constants[0] = -2;
            constants[1] = 0;
            constants[2] = 19;
            constants[3] = 16;
            constants[4] = 17;
            constants[5] = 26;
            constants[6] = 6;
            constants[7] = 1;
            constants[8] = 70;
            constants[9] = 27;
            constants[10] = 38;
            constants[11] = 100;
            constants[12] = 2;
            constants[13] = 223;
            constants[14] = 4;
            constants[15] = 50;
            constants[16] = 67;
            constants[17] = 72;
            constants[18] = 31;
            constants[19] = 15;
            constants[20] = 58;
            constants[21] = 7;
            constants[22] = 3;
            constants[23] = 25;
            constants[24] = 34;
            constants[25] = 43;
            constants[26] = 14;
            constants[27] = 5;
            constants[28] = 30;
            constants[29] = -1;
            constants[30] = 29;
            constants[31] = 21;
      }

      private int failCount;
      private static int[] constants;

      static {
            initConstants();
      }
}
